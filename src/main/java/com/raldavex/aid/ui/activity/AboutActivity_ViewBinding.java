/*
 * Binds AboutActivity's three annotated fields to views found under a source view and routes
 * back-arrow clicks to onViewClicked. unbind undoes both, and it may run only once per binding.
 */
package com.raldavex.aid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f080239;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no source given, the search starts at the activity window's decor view, so the layout
    // must already be attached or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    // findRequiredView throws when the id is not found under source; the description names the
    // field and the method for that exception's message.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    // The clicked view is kept so unbind can remove its listener later.
    view7f080239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;

    // The anonymous listener holds the activity, so removing it means the view no longer refers to
    // the activity after unbinding.
    view7f080239.setOnClickListener(null);
    view7f080239 = null;
  }
}
