/*
 * Connects OtaActivity's annotated fields and its click handler to the views of its layout. The
 * constructor finds each view by id under the source view, casts it to the field's type, stores it
 * in the target, and gives the back icon and the save button a debouncing listener that forwards
 * to onViewClicked. unbind reverses this: it nulls the target's view fields and removes both
 * listeners. It may be called only once.
 */
package com.raldavex.aid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OtaActivity_ViewBinding implements Unbinder {
  private OtaActivity target;

  private View titleLeftIvView;

  private View saveTvView;

  @UiThread
  public OtaActivity_ViewBinding(OtaActivity target) {
    // With no source given, the views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtaActivity_ViewBinding(final OtaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field when the id is absent from
    // the layout.
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    // Kept so unbind can detach the listener after the target's field has been cleared.
    titleLeftIvView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtaActivity target = this.target;
    // A second unbind throws instead of failing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTitleRightTv = null;
    target.mRecyclerView = null;
    target.mSaveTv = null;

    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
