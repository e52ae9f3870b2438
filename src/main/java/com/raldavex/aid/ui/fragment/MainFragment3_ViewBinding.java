/*
 * Connects MainFragment3's annotated fields and click handler to its layout: the constructor looks
 * up each view by id and assigns it to the fragment, and unbind reverses this. Only left_tv and
 * right_tv get click listeners, both forwarding to onViewClicked. Their views are kept here so
 * unbind can detach those listeners. A binding is single-use, since unbind clears target and
 * rejects a second call.
 */
package com.raldavex.aid.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class MainFragment3_ViewBinding implements Unbinder {
  private MainFragment3 target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View leftTvView;

  private View rightTvView;

  public MainFragment3_ViewBinding(final MainFragment3 target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or has the wrong type, rather than leaving the field null.
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayout.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'mLayout4'", LinearLayout.class);
    target.mLayout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'mLayout5'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view is cast and
    // listened to.
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'mLeftTv' and method 'onViewClicked'");
    target.mLeftTv = Utils.castView(view, R.id.left_tv, "field 'mLeftTv'", TextView.class);
    leftTvView = view;
    // DebouncingOnClickListener filters repeat clicks before forwarding; onViewClicked still
    // applies its own fast-click check after that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressTv1 = Utils.findRequiredViewAsType(source, R.id.progress_tv1, "field 'mProgressTv1'", TextView.class);
    target.mProgressTv2 = Utils.findRequiredViewAsType(source, R.id.progress_tv2, "field 'mProgressTv2'", TextView.class);
    target.mProgressTv3 = Utils.findRequiredViewAsType(source, R.id.progress_tv3, "field 'mProgressTv3'", TextView.class);
    target.mProgressTv4 = Utils.findRequiredViewAsType(source, R.id.progress_tv4, "field 'mProgressTv4'", TextView.class);
    target.mProgressTv5 = Utils.findRequiredViewAsType(source, R.id.progress_tv5, "field 'mProgressTv5'", TextView.class);
  }

  @Override
  public void unbind() {
    MainFragment3 target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mLayout4 = null;
    target.mLayout5 = null;
    target.mLeftTv = null;
    target.mRightTv = null;
    target.mProgressTv1 = null;
    target.mProgressTv2 = null;
    target.mProgressTv3 = null;
    target.mProgressTv4 = null;
    target.mProgressTv5 = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener objects.
    leftTvView.setOnClickListener(null);
    leftTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
