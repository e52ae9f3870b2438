/*
 * Fills the six view fields of a MainAdapter.ViewHolderType1 from its item_main row and clears
 * them again, acting as the ButterKnife Unbinder that ButterKnife.bind finds by the holder's name
 * plus "_ViewBinding". The fields are written directly, so they must stay visible within this
 * package.
 */
package com.raldavex.aid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class MainAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private MainAdapter.ViewHolderType1 target;

  @UiThread
  public MainAdapter$ViewHolderType1_ViewBinding(MainAdapter.ViewHolderType1 target, View source) {
    this.target = target;

    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mTime1Tv = Utils.findRequiredViewAsType(source, R.id.time1_tv, "field 'mTime1Tv'", TextView.class);
    target.mTime2Tv = Utils.findRequiredViewAsType(source, R.id.time2_tv, "field 'mTime2Tv'", TextView.class);
    // color_v must be a RelativeLayout; a layout that gives this id to another view class throws
    // IllegalStateException here.
    target.mColorV = Utils.findRequiredViewAsType(source, R.id.color_v, "field 'mColorV'", RelativeLayout.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'mScoreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAdapter.ViewHolderType1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails with an exception.
    this.target = null;

    target.mNumberTv = null;
    target.mIconIv = null;
    target.mTime1Tv = null;
    target.mTime2Tv = null;
    target.mColorV = null;
    target.mScoreTv = null;
  }
}
