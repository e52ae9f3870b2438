/*
 * Connects MainFragment2 to its inflated layout, and unbind undoes that connection. The
 * constructor looks up the two percentage labels, the two containers that later receive the seek
 * bars, and the three toggle views. It routes clicks on the left label, the right label and the
 * middle image to onViewClicked. A missing id or a view of the wrong type makes the lookup throw,
 * so all seven ids must be in the layout.
 */
package com.raldavex.aid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class MainFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to reject a repeated call.
   */
  private MainFragment2 target;

  /**
   * This field and the two below hold the three clickable views, so unbind can detach their
   * listeners after the fragment's own fields are nulled.
   */
  private View viewLeftTv;

  private View viewMiddleIv;

  private View viewRightTv;

  public MainFragment2_ViewBinding(final MainFragment2 target, View source) {
    this.target = target;

    View view;
    target.mLeftProgressTv = Utils.findRequiredViewAsType(source, R.id.left_progress_tv, "field 'mLeftProgressTv'", TextView.class);
    target.mRightProgressTv = Utils.findRequiredViewAsType(source, R.id.right_progress_tv, "field 'mRightProgressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'mLeftTv' and method 'onViewClicked'");
    target.mLeftTv = Utils.castView(view, R.id.left_tv, "field 'mLeftTv'", TextView.class);
    viewLeftTv = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked, which
    // applies its own isFastClick check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The containers get no listener; MainFragment2 later adds its seek bars into them.
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", LinearLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.middle_iv, "field 'mMiddleIv' and method 'onViewClicked'");
    target.mMiddleIv = Utils.castView(view, R.id.middle_iv, "field 'mMiddleIv'", ImageView.class);
    viewMiddleIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment2 target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftProgressTv = null;
    target.mRightProgressTv = null;
    target.mLeftTv = null;
    target.mRightTv = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mMiddleIv = null;

    // Detaching the listeners stops the views from calling onViewClicked on a fragment whose view
    // fields were just nulled.
    viewLeftTv.setOnClickListener(null);
    viewLeftTv = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewMiddleIv.setOnClickListener(null);
    viewMiddleIv = null;
  }
}
