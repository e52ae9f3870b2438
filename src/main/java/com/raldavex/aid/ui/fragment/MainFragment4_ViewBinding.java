/*
 * Binds eleven views of MainFragment4 by id. The constructor finds each view, casts it into the
 * fragment's field and routes its clicks to onViewClicked, keeping its own reference so unbind can
 * undo the binding. unbind nulls the fragment's fields, then removes every click listener, and may
 * run only once. Each view is handled in the same steps, so adding one means a field here, a block
 * in the constructor and its lines in unbind.
 */
package com.raldavex.aid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

/**
 * Hand-written binding of MainFragment4 (no annotation processor runs): the two side tabs, the
 * link image and four level images per side, all sending clicks to onViewClicked.
 */
public class MainFragment4_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; being null afterwards is what makes a second
   * unbind throw.
   */
  private MainFragment4 target;

  /**
   * Each view field holds the clicked view so unbind can remove its listener after the fragment's
   * own field has been nulled.
   */
  private View viewLeftTv;

  private View viewLeftIv1;

  private View viewLeftIv2;

  private View viewLeftIv3;

  private View viewLeftIv4;

  private View viewMiddleIv;

  private View viewRightTv;

  private View viewRightIv1;

  private View viewRightIv2;

  private View viewRightIv3;

  private View viewRightIv4;

  /**
   * source is the inflated layout root, and every id below must be present in it.
   */
  public MainFragment4_ViewBinding(final MainFragment4 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'mLeftTv' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, again using the text to name the field.
    target.mLeftTv = Utils.castView(view, R.id.left_tv, "field 'mLeftTv'", TextView.class);
    viewLeftTv = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then hands the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same steps for the first left level image, cast to ImageView; the remaining blocks differ
    // only in id, field and type.
    view = Utils.findRequiredView(source, R.id.left_iv1, "field 'mLeftIv1' and method 'onViewClicked'");
    target.mLeftIv1 = Utils.castView(view, R.id.left_iv1, "field 'mLeftIv1'", ImageView.class);
    viewLeftIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv2, "field 'mLeftIv2' and method 'onViewClicked'");
    target.mLeftIv2 = Utils.castView(view, R.id.left_iv2, "field 'mLeftIv2'", ImageView.class);
    viewLeftIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv3, "field 'mLeftIv3' and method 'onViewClicked'");
    target.mLeftIv3 = Utils.castView(view, R.id.left_iv3, "field 'mLeftIv3'", ImageView.class);
    viewLeftIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv4, "field 'mLeftIv4' and method 'onViewClicked'");
    target.mLeftIv4 = Utils.castView(view, R.id.left_iv4, "field 'mLeftIv4'", ImageView.class);
    viewLeftIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The middle link image is bound between the left and right groups.
    view = Utils.findRequiredView(source, R.id.middle_iv, "field 'mMiddleIv' and method 'onViewClicked'");
    target.mMiddleIv = Utils.castView(view, R.id.middle_iv, "field 'mMiddleIv'", ImageView.class);
    viewMiddleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The right side repeats the left: its tab as a TextView, then its four level images.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv1, "field 'mRightIv1' and method 'onViewClicked'");
    target.mRightIv1 = Utils.castView(view, R.id.right_iv1, "field 'mRightIv1'", ImageView.class);
    viewRightIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv2, "field 'mRightIv2' and method 'onViewClicked'");
    target.mRightIv2 = Utils.castView(view, R.id.right_iv2, "field 'mRightIv2'", ImageView.class);
    viewRightIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv3, "field 'mRightIv3' and method 'onViewClicked'");
    target.mRightIv3 = Utils.castView(view, R.id.right_iv3, "field 'mRightIv3'", ImageView.class);
    viewRightIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv4, "field 'mRightIv4' and method 'onViewClicked'");
    target.mRightIv4 = Utils.castView(view, R.id.right_iv4, "field 'mRightIv4'", ImageView.class);
    viewRightIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is
    // nulled.
    MainFragment4 target = this.target;
    // A second call finds target null and throws rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the released views be collected while the fragment lives
    // on.
    target.mLeftTv = null;
    target.mLeftIv1 = null;
    target.mLeftIv2 = null;
    target.mLeftIv3 = null;
    target.mLeftIv4 = null;
    target.mMiddleIv = null;
    target.mRightTv = null;
    target.mRightIv1 = null;
    target.mRightIv2 = null;
    target.mRightIv3 = null;
    target.mRightIv4 = null;

    // Each listener's inner class holds the fragment through the final constructor parameter, so
    // the listeners are removed even though target was cleared above.
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
    viewLeftIv1.setOnClickListener(null);
    viewLeftIv1 = null;
    viewLeftIv2.setOnClickListener(null);
    viewLeftIv2 = null;
    viewLeftIv3.setOnClickListener(null);
    viewLeftIv3 = null;
    viewLeftIv4.setOnClickListener(null);
    viewLeftIv4 = null;
    viewMiddleIv.setOnClickListener(null);
    viewMiddleIv = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewRightIv1.setOnClickListener(null);
    viewRightIv1 = null;
    viewRightIv2.setOnClickListener(null);
    viewRightIv2 = null;
    viewRightIv3.setOnClickListener(null);
    viewRightIv3 = null;
    viewRightIv4.setOnClickListener(null);
    viewRightIv4 = null;
  }
}
