/*
 * Connects Setting3Activity to its layout. Each bound view is looked up by id, type-checked and
 * stored in the activity's field, and nine of those views get a debounced click listener that
 * forwards to onViewClicked. The clickable views are also kept in fields here so that unbind can
 * remove their listeners later. unbind nulls every field it set and can run only once.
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

public class Setting3Activity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private Setting3Activity target;

  /**
   * References to the nine clickable views, held only so that unbind can detach their listeners.
   */
  private View titleLeftIvView;
  private View textLayout1View;
  private View switchButton1LayoutView;
  private View textLayout2View;
  private View switchButton2LayoutView;
  private View textLayout3View;
  private View switchButton3LayoutView;
  private View textLayout4View;
  private View textLayout5View;

  public Setting3Activity_ViewBinding(Setting3Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set for the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public Setting3Activity_ViewBinding(final Setting3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the given field description when the id
    // is missing from the layout, so a renamed id breaks binding at once and does not leave a null
    // field.
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    // Views that are both fields and click targets are found untyped, cast with a type check, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely and otherwise
    // calls doClick. The view passed on lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one call.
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
    // Only the switch's row gets a click listener here; the switch itself has none, because the
    // activity forwards its touches to this row.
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
    target.mSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'mSwitchButton2'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button2_layout, "field 'mSwitchButton2Layout' and method 'onViewClicked'");
    target.mSwitchButton2Layout = Utils.castView(view, R.id.switch_button2_layout, "field 'mSwitchButton2Layout'", RelativeLayout.class);
    switchButton2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextTv3 = Utils.findRequiredViewAsType(source, R.id.text_tv3, "field 'mTextTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout3, "field 'mTextLayout3' and method 'onViewClicked'");
    target.mTextLayout3 = Utils.castView(view, R.id.text_layout3, "field 'mTextLayout3'", RelativeLayout.class);
    textLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchButton3 = Utils.findRequiredViewAsType(source, R.id.switch_button3, "field 'mSwitchButton3'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button3_layout, "field 'mSwitchButton3Layout' and method 'onViewClicked'");
    target.mSwitchButton3Layout = Utils.castView(view, R.id.switch_button3_layout, "field 'mSwitchButton3Layout'", RelativeLayout.class);
    switchButton3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextTv4 = Utils.findRequiredViewAsType(source, R.id.text_tv4, "field 'mTextTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout4, "field 'mTextLayout4' and method 'onViewClicked'");
    target.mTextLayout4 = Utils.castView(view, R.id.text_layout4, "field 'mTextLayout4'", RelativeLayout.class);
    textLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextTv5 = Utils.findRequiredViewAsType(source, R.id.text_tv5, "field 'mTextTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout5, "field 'mTextLayout5' and method 'onViewClicked'");
    target.mTextLayout5 = Utils.castView(view, R.id.text_layout5, "field 'mTextLayout5'", RelativeLayout.class);
    textLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call throw
    // IllegalStateException, so it cannot touch views that are already cleared.
    Setting3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTextTv1 = null;
    target.mTextLayout1 = null;
    target.mSwitchButton1 = null;
    target.mSwitchButton1Layout = null;
    target.mTextTv2 = null;
    target.mTextLayout2 = null;
    target.mSwitchButton2 = null;
    target.mSwitchButton2Layout = null;
    target.mTextTv3 = null;
    target.mTextLayout3 = null;
    target.mSwitchButton3 = null;
    target.mSwitchButton3Layout = null;
    target.mTextTv4 = null;
    target.mTextLayout4 = null;
    target.mTextTv5 = null;
    target.mTextLayout5 = null;

    // Each listener is removed before its view reference is dropped, because every anonymous
    // listener holds the activity as target.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    textLayout1View.setOnClickListener(null);
    textLayout1View = null;
    switchButton1LayoutView.setOnClickListener(null);
    switchButton1LayoutView = null;
    textLayout2View.setOnClickListener(null);
    textLayout2View = null;
    switchButton2LayoutView.setOnClickListener(null);
    switchButton2LayoutView = null;
    textLayout3View.setOnClickListener(null);
    textLayout3View = null;
    switchButton3LayoutView.setOnClickListener(null);
    switchButton3LayoutView = null;
    textLayout4View.setOnClickListener(null);
    textLayout4View = null;
    textLayout5View.setOnClickListener(null);
    textLayout5View = null;
  }
}
