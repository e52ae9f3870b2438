/*
 * Connects PrivacyActivity's three annotated view fields and its back-icon click handler to the
 * layout. The constructor looks up each view by id under the source view, casts where the field
 * needs a specific type, and gives the back icon a debouncing listener that forwards to
 * onViewClicked. unbind nulls the target's fields and removes that listener. A second unbind
 * throws, because the first one clears target.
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

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View titleLeftIvView;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the layout has no view with this id.
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    // The view is kept here because unbind needs it to remove the listener after the target's
    // field is cleared.
    titleLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;

    // Removing the listener stops a late click from calling onViewClicked on an activity whose
    // fields are already null.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
  }
}
