/*
 * Looks up each bound field of Setting1Activity in a view tree and assigns it on the activity. It
 * also gives the three clickable views a debouncing listener that forwards to onViewClicked.
 * Utils.findRequiredView throws IllegalStateException naming the field when an id is absent, so
 * binding must happen after the layout is set. unbind reverses all of it and may be called only
 * once.
 */
package com.raldavex.aid.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;
import com.suke.widget.SwitchButton;

public class Setting1Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as cleared.
   */
  private Setting1Activity target;

  /**
   * Kept so unbind can remove the listeners from exactly the views they were set on.
   */
  private View titleLeftIvView;
  private View textLayout1View;
  private View switchButton1LayoutView;

  public Setting1Activity_ViewBinding(Setting1Activity target) {
    // With only the activity given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public Setting1Activity_ViewBinding(final Setting1Activity target, View source) {
    this.target = target;

    View view;
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    // ButterKnife's debouncing listener lets only one of several clicks posted in the same
    // main-loop pass reach onViewClicked. The activity then filters again with DoubleClickUtil.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'mTitleRightIv'", ImageView.class);
    target.mTitleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    target.mTextTv1 = Utils.findRequiredViewAsType(source, R.id.text_tv1, "field 'mTextTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout1, "field 'mTextLayout1' and method 'onViewClicked'");
    target.mTextLayout1 = Utils.castView(view, R.id.text_layout1, "field 'mTextLayout1'", RelativeLayout.class);
    textLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchButton1 = Utils.findRequiredViewAsType(source, R.id.switch_button1, "field 'mSwitchButton1'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button1_layout, "field 'mSwitchButton1Layout' and method 'onViewClicked'");
    target.mSwitchButton1Layout = Utils.castView(view, R.id.switch_button1_layout, "field 'mSwitchButton1Layout'", RelativeLayout.class);
    switchButton1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Setting1Activity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step fails, the bindings count as released.
    this.target = null;

    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTitleRightIv = null;
    target.mTitleRightTv = null;
    target.mTextTv1 = null;
    target.mTextLayout1 = null;
    target.mSwitchButton1 = null;
    target.mSwitchButton1Layout = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    textLayout1View.setOnClickListener(null);
    textLayout1View = null;
    switchButton1LayoutView.setOnClickListener(null);
    switchButton1LayoutView = null;
  }
}
