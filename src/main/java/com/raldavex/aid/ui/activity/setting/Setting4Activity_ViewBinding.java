/*
 * Connects Setting4Activity's view fields to the views in a layout and routes four of those views
 * to onViewClicked. The constructor looks up each id under the given root. It fails when a
 * required view is absent or of the wrong type, and it keeps the clickable views in its own
 * fields. unbind reverses this once: it clears the activity's fields and those click listeners,
 * and a second call throws.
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

public class Setting4Activity_ViewBinding implements Unbinder {
  private Setting4Activity target;

  /**
   * These four views are held so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View titleLeftIvView;
  private View textLayout1View;
  private View textLayout2View;
  private View switchButton1LayoutView;

  public Setting4Activity_ViewBinding(Setting4Activity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public Setting4Activity_ViewBinding(final Setting4Activity target, View source) {
    this.target = target;

    View view;
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    // Butter Knife's debouncing listener ignores a click that follows another too closely and
    // otherwise calls doClick; this runs before the fast-click check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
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
    target.mTextTv2 = Utils.findRequiredViewAsType(source, R.id.text_tv2, "field 'mTextTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout2, "field 'mTextLayout2' and method 'onViewClicked'");
    target.mTextLayout2 = Utils.castView(view, R.id.text_layout2, "field 'mTextLayout2'", RelativeLayout.class);
    textLayout2View = view;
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
    Setting4Activity target = this.target;
    // target is set to null next, so a repeated unbind fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTextTv1 = null;
    target.mTextLayout1 = null;
    target.mTextTv2 = null;
    target.mTextLayout2 = null;
    target.mSwitchButton1 = null;
    target.mSwitchButton1Layout = null;

    // Removing the listeners means the views no longer refer to the activity through these
    // anonymous classes.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    textLayout1View.setOnClickListener(null);
    textLayout1View = null;
    textLayout2View.setOnClickListener(null);
    textLayout2View = null;
    switchButton1LayoutView.setOnClickListener(null);
    switchButton1LayoutView = null;
  }
}
