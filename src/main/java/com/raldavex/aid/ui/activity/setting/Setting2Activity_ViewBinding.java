/*
 * Binds Setting2Activity's fields the same way as its sibling screen: each id is looked up in a
 * view tree and cast to the field's type. The title arrow, the number row and both switch rows get
 * debouncing click listeners forwarding to onViewClicked. Those four views are kept so unbind can
 * detach their listeners after nulling every field. A missing id or wrong view type makes
 * construction throw IllegalStateException naming the field, and a second unbind throws as well.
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

public class Setting2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where null marks the bindings as cleared.
   */
  private Setting2Activity target;

  /**
   * One field per view given a click listener, used only by unbind.
   */
  private View titleLeftIvView;
  private View textLayout1View;
  private View switchButton1LayoutView;
  private View switchButton2LayoutView;

  public Setting2Activity_ViewBinding(Setting2Activity target) {
    // With only the activity given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Setting2Activity_ViewBinding(final Setting2Activity target, View source) {
    this.target = target;

    View view;
    // Lookups run in field order, so the first missing id stops construction before later fields
    // are set.
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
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
    target.mSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'mSwitchButton2'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button2_layout, "field 'mSwitchButton2Layout' and method 'onViewClicked'");
    // castView throws IllegalStateException if the row is not a RelativeLayout, so the layout and
    // field types must agree.
    target.mSwitchButton2Layout = Utils.castView(view, R.id.switch_button2_layout, "field 'mSwitchButton2Layout'", RelativeLayout.class);
    switchButton2LayoutView = view;
    // The second switch row forwards like the first, and onViewClicked tells the rows apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Setting2Activity target = this.target;
    // Guards against a second unbind, which would otherwise null fields a new binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTextTv1 = null;
    target.mTextLayout1 = null;
    target.mSwitchButton1 = null;
    target.mSwitchButton1Layout = null;
    target.mSwitchButton2 = null;
    target.mSwitchButton2Layout = null;

    // Listeners are detached after the fields are cleared, using the kept views rather than the
    // activity's now-null fields.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    textLayout1View.setOnClickListener(null);
    textLayout1View = null;
    switchButton1LayoutView.setOnClickListener(null);
    switchButton1LayoutView = null;
    switchButton2LayoutView.setOnClickListener(null);
    switchButton2LayoutView = null;
  }
}
