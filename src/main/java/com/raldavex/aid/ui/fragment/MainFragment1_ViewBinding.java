/*
 * Connects MainFragment1 to its inflated layout, and unbind undoes that connection. The
 * constructor looks up each view by id, stores it in the fragment's fields, and wires the three
 * mode layouts to onViewClicked. Lookups throw when an id is missing or its view has another type,
 * so the layout must contain all seven ids. The binder keeps its own references to the clickable
 * views so unbind can detach their listeners after the fragment's fields are nulled.
 */
package com.raldavex.aid.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.raldavex.aid.R;

public class MainFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that rejects a second unbind call.
   */
  private MainFragment1 target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in
   * target.mModeLayout1, and the two fields below do the same for the other layouts.
   */
  private View viewModeLayout1;

  private View viewModeLayout2;

  private View viewModeLayout3;

  public MainFragment1_ViewBinding(final MainFragment1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mode_layout1, "field 'mModeLayout1' and method 'onViewClicked'");
    target.mModeLayout1 = Utils.castView(view, R.id.mode_layout1, "field 'mModeLayout1'", RelativeLayout.class);
    viewModeLayout1 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched. This works alongside the fragment's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_layout2, "field 'mModeLayout2' and method 'onViewClicked'");
    target.mModeLayout2 = Utils.castView(view, R.id.mode_layout2, "field 'mModeLayout2'", RelativeLayout.class);
    viewModeLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_layout3, "field 'mModeLayout3' and method 'onViewClicked'");
    target.mModeLayout3 = Utils.castView(view, R.id.mode_layout3, "field 'mModeLayout3'", RelativeLayout.class);
    viewModeLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Text views need no listener, so each is looked up and cast in one step.
    target.mTextTv1 = Utils.findRequiredViewAsType(source, R.id.text_tv1, "field 'mTextTv1'", TextView.class);
    target.mTextTv2 = Utils.findRequiredViewAsType(source, R.id.text_tv2, "field 'mTextTv2'", TextView.class);
    target.mTextTv3 = Utils.findRequiredViewAsType(source, R.id.text_tv3, "field 'mTextTv3'", TextViewDrawable.class);
    target.mTextTv4 = Utils.findRequiredViewAsType(source, R.id.text_tv4, "field 'mTextTv4'", TextViewDrawable.class);
  }

  @Override
  public void unbind() {
    MainFragment1 target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModeLayout1 = null;
    target.mModeLayout2 = null;
    target.mModeLayout3 = null;
    target.mTextTv1 = null;
    target.mTextTv2 = null;
    target.mTextTv3 = null;
    target.mTextTv4 = null;

    // Listeners are removed so the views no longer call back into a fragment whose fields are now
    // null.
    viewModeLayout1.setOnClickListener(null);
    viewModeLayout1 = null;
    viewModeLayout2.setOnClickListener(null);
    viewModeLayout2 = null;
    viewModeLayout3.setOnClickListener(null);
    viewModeLayout3 = null;
  }
}
