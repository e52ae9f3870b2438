/*
 * Binds ClauseActivity's four annotated fields to views under a source view and forwards
 * back-arrow clicks to onViewClicked. unbind clears the fields and that listener, and it can run
 * only once.
 */
package com.raldavex.aid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class ClauseActivity_ViewBinding implements Unbinder {
  private ClauseActivity target;

  private View view7f080239;

  public ClauseActivity_ViewBinding(ClauseActivity target) {
    // Looks up views from the activity window's decor view, which holds the content only once the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ClauseActivity_ViewBinding(final ClauseActivity target, View source) {
    this.target = target;

    View view;
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    // Kept in a field so unbind can detach the click listener from this exact view.
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The content view must be a TextView in the layout; any other type makes
    // findRequiredViewAsType throw with this field name.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClauseActivity target = this.target;
    // Once target is null the binding is spent, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mContentTv = null;

    // Clearing the listener releases its captured reference to the activity.
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
  }
}
