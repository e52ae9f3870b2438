/*
 * Binds the views of the settings screen in Setting5Activity to that activity's fields and sends
 * clicks on its title icon and its rows to one handler. The constructor looks up each view by id
 * in a source view, casts it, and stores it on the activity. It keeps a second reference to every
 * clickable view in its own fields. unbind uses those references to clear both the activity's
 * fields and the click listeners, and it may run only once per binding instance.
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

/**
 * The binder holds the activity between construction and unbind; it is the only object here that
 * knows which views carry listeners.
 */
public class Setting5Activity_ViewBinding implements Unbinder {
  /**
   * This is non-null from the constructor until unbind, and unbind uses null to detect a second
   * call.
   */
  private Setting5Activity target;

  /**
   * Each field ending in View keeps one clickable view so unbind can detach its listener after the
   * activity's own field has been nulled; 15 such views are kept (the title icon, nine text rows
   * and five switch rows).
   */
  private View titleLeftIvView;

  private View textLayout1View;

  private View switchButton1LayoutView;

  private View textLayout2View;

  private View textLayout3View;

  private View switchButton2LayoutView;

  private View textLayout4View;

  private View switchButton3LayoutView;

  private View textLayout5View;

  private View switchButton4LayoutView;

  private View textLayout6View;

  private View switchButton5LayoutView;

  private View textLayout7View;

  private View textLayout8View;

  private View textLayout9View;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise the required lookups below fail.
   */
  public Setting5Activity_ViewBinding(Setting5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is missing from the source hierarchy or has the wrong view
   * type, the library throws, and its message names the field from the quoted description. Binding
   * stops at the first failure, leaving earlier fields set.
   */
  public Setting5Activity_ViewBinding(final Setting5Activity target, View source) {
    this.target = target;

    View view;
    // The top view is bound as a plain View and gets no click listener.
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    // The icon is first fetched untyped so the same reference can be cast for the field, kept for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    titleLeftIvView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // re-enabled, so a fast double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onViewClicked, so the activity tells them apart by
        // v's id; a tap on the third text row arrives with v.getId() equal to R.id.text_layout3.
        target.onViewClicked(v);
      }
    });
    // Title and row text views are bound for reading or updating only and receive no listeners.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTextTv1 = Utils.findRequiredViewAsType(source, R.id.text_tv1, "field 'mTextTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout1, "field 'mTextLayout1' and method 'onViewClicked'");
    target.mTextLayout1 = Utils.castView(view, R.id.text_layout1, "field 'mTextLayout1'", RelativeLayout.class);
    textLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch itself gets no listener here; taps on its row reach onViewClicked through the
    // enclosing layout bound next.
    target.mSwitchButton1 = Utils.findRequiredViewAsType(source, R.id.switch_button1, "field 'mSwitchButton1'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button1_layout, "field 'mSwitchButton1Layout' and method 'onViewClicked'");
    target.mSwitchButton1Layout = Utils.castView(view, R.id.switch_button1_layout, "field 'mSwitchButton1Layout'", RelativeLayout.class);
    switchButton1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second text row follows the same field, keep and listener pattern as the first.
    target.mTextTv2 = Utils.findRequiredViewAsType(source, R.id.text_tv2, "field 'mTextTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout2, "field 'mTextLayout2' and method 'onViewClicked'");
    target.mTextLayout2 = Utils.castView(view, R.id.text_layout2, "field 'mTextLayout2'", RelativeLayout.class);
    textLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows two and three are adjacent text rows, and the second switch row follows them.
    target.mTextTv3 = Utils.findRequiredViewAsType(source, R.id.text_tv3, "field 'mTextTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout3, "field 'mTextLayout3' and method 'onViewClicked'");
    target.mTextLayout3 = Utils.castView(view, R.id.text_layout3, "field 'mTextLayout3'", RelativeLayout.class);
    textLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second switch is bound for state access only, like the first.
    target.mSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'mSwitchButton2'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button2_layout, "field 'mSwitchButton2Layout' and method 'onViewClicked'");
    target.mSwitchButton2Layout = Utils.castView(view, R.id.switch_button2_layout, "field 'mSwitchButton2Layout'", RelativeLayout.class);
    switchButton2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextTv4 = Utils.findRequiredViewAsType(source, R.id.text_tv4, "field 'mTextTv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout4, "field 'mTextLayout4' and method 'onViewClicked'");
    target.mTextLayout4 = Utils.castView(view, R.id.text_layout4, "field 'mTextLayout4'", RelativeLayout.class);
    textLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here the screen alternates text rows and switch rows up to the fifth switch.
    target.mSwitchButton3 = Utils.findRequiredViewAsType(source, R.id.switch_button3, "field 'mSwitchButton3'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button3_layout, "field 'mSwitchButton3Layout' and method 'onViewClicked'");
    target.mSwitchButton3Layout = Utils.castView(view, R.id.switch_button3_layout, "field 'mSwitchButton3Layout'", RelativeLayout.class);
    switchButton3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextTv5 = Utils.findRequiredViewAsType(source, R.id.text_tv5, "field 'mTextTv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout5, "field 'mTextLayout5' and method 'onViewClicked'");
    target.mTextLayout5 = Utils.castView(view, R.id.text_layout5, "field 'mTextLayout5'", RelativeLayout.class);
    textLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwitchButton4 = Utils.findRequiredViewAsType(source, R.id.switch_button4, "field 'mSwitchButton4'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button4_layout, "field 'mSwitchButton4Layout' and method 'onViewClicked'");
    target.mSwitchButton4Layout = Utils.castView(view, R.id.switch_button4_layout, "field 'mSwitchButton4Layout'", RelativeLayout.class);
    switchButton4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextTv6 = Utils.findRequiredViewAsType(source, R.id.text_tv6, "field 'mTextTv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout6, "field 'mTextLayout6' and method 'onViewClicked'");
    target.mTextLayout6 = Utils.castView(view, R.id.text_layout6, "field 'mTextLayout6'", RelativeLayout.class);
    textLayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwitchButton5 = Utils.findRequiredViewAsType(source, R.id.switch_button5, "field 'mSwitchButton5'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.switch_button5_layout, "field 'mSwitchButton5Layout' and method 'onViewClicked'");
    target.mSwitchButton5Layout = Utils.castView(view, R.id.switch_button5_layout, "field 'mSwitchButton5Layout'", RelativeLayout.class);
    switchButton5LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Rows seven to nine are text rows with no switch between them.
    target.mTextTv7 = Utils.findRequiredViewAsType(source, R.id.text_tv7, "field 'mTextTv7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout7, "field 'mTextLayout7' and method 'onViewClicked'");
    target.mTextLayout7 = Utils.castView(view, R.id.text_layout7, "field 'mTextLayout7'", RelativeLayout.class);
    textLayout7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextTv8 = Utils.findRequiredViewAsType(source, R.id.text_tv8, "field 'mTextTv8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout8, "field 'mTextLayout8' and method 'onViewClicked'");
    target.mTextLayout8 = Utils.castView(view, R.id.text_layout8, "field 'mTextLayout8'", RelativeLayout.class);
    textLayout8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ninth text row is the last view bound; it uses the same listener as all the others.
    target.mTextTv9 = Utils.findRequiredViewAsType(source, R.id.text_tv9, "field 'mTextTv9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_layout9, "field 'mTextLayout9' and method 'onViewClicked'");
    target.mTextLayout9 = Utils.castView(view, R.id.text_layout9, "field 'mTextLayout9'", RelativeLayout.class);
    textLayout9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view references and this binder's listeners so that a retained binder
   * does not hold the view hierarchy.
   */
  @Override
  public void unbind() {
    Setting5Activity target = this.target;
    // A second unbind finds target already null and throws instead of clearing an empty binding
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, a repeat call
    // still reports the bindings as cleared.
    this.target = null;

    // Every activity field set in the constructor is nulled here, including the switches and text
    // views that had no listener; a new binding must add a matching line.
    target.mTopV = null;
    target.mTitleLeftIv = null;
    target.mTitleTv = null;
    target.mTextTv1 = null;
    target.mTextLayout1 = null;
    target.mSwitchButton1 = null;
    target.mSwitchButton1Layout = null;
    target.mTextTv2 = null;
    target.mTextLayout2 = null;
    target.mTextTv3 = null;
    target.mTextLayout3 = null;
    target.mSwitchButton2 = null;
    target.mSwitchButton2Layout = null;
    target.mTextTv4 = null;
    target.mTextLayout4 = null;
    target.mSwitchButton3 = null;
    target.mSwitchButton3Layout = null;
    target.mTextTv5 = null;
    target.mTextLayout5 = null;
    target.mSwitchButton4 = null;
    target.mSwitchButton4Layout = null;
    target.mTextTv6 = null;
    target.mTextLayout6 = null;
    target.mSwitchButton5 = null;
    target.mSwitchButton5Layout = null;
    target.mTextTv7 = null;
    target.mTextLayout7 = null;
    target.mTextTv8 = null;
    target.mTextLayout8 = null;
    target.mTextTv9 = null;
    target.mTextLayout9 = null;

    // Only the 15 clicked views had listeners, so only those are detached; the local copies are
    // nulled afterwards, and any later access to them would throw a NullPointerException.
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;
    textLayout1View.setOnClickListener(null);
    textLayout1View = null;
    switchButton1LayoutView.setOnClickListener(null);
    switchButton1LayoutView = null;
    textLayout2View.setOnClickListener(null);
    textLayout2View = null;
    textLayout3View.setOnClickListener(null);
    textLayout3View = null;
    switchButton2LayoutView.setOnClickListener(null);
    switchButton2LayoutView = null;
    textLayout4View.setOnClickListener(null);
    textLayout4View = null;
    switchButton3LayoutView.setOnClickListener(null);
    switchButton3LayoutView = null;
    textLayout5View.setOnClickListener(null);
    textLayout5View = null;
    switchButton4LayoutView.setOnClickListener(null);
    switchButton4LayoutView = null;
    textLayout6View.setOnClickListener(null);
    textLayout6View = null;
    switchButton5LayoutView.setOnClickListener(null);
    switchButton5LayoutView = null;
    textLayout7View.setOnClickListener(null);
    textLayout7View = null;
    textLayout8View.setOnClickListener(null);
    textLayout8View = null;
    // The ninth text row is the last listener detached; after this the binder references neither
    // the activity nor its views.
    textLayout9View.setOnClickListener(null);
    textLayout9View = null;
  }
}
