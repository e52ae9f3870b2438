/*
 * Fills the five view fields of an OtaAdapter.ViewHolderType1 from its item_ota row and clears
 * them again, as the ButterKnife Unbinder that ButterKnife.bind locates by the holder's name plus
 * "_ViewBinding". The holder's fields stay package-visible because they are assigned here
 * directly.
 */
package com.raldavex.aid.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class OtaAdapter$ViewHolderType1_ViewBinding implements Unbinder {
  private OtaAdapter.ViewHolderType1 target;

  @UiThread
  public OtaAdapter$ViewHolderType1_ViewBinding(OtaAdapter.ViewHolderType1 target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException, with the field name in
    // the message.
    target.mIconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'mIconLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMacTv = Utils.findRequiredViewAsType(source, R.id.mac_tv, "field 'mMacTv'", TextView.class);
    target.mPowerTv = Utils.findRequiredViewAsType(source, R.id.power_tv, "field 'mPowerTv'", TextView.class);
    target.mOtaLayout = Utils.findRequiredViewAsType(source, R.id.ota_layout, "field 'mOtaLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtaAdapter.ViewHolderType1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws.
    this.target = null;

    target.mIconLayout = null;
    target.mTitleTv = null;
    target.mMacTv = null;
    target.mPowerTv = null;
    target.mOtaLayout = null;
  }
}
