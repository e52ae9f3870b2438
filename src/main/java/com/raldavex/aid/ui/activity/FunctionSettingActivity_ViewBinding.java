/*
 * Wires FunctionSettingActivity to its layout. The constructor looks up 28 views by id and stores
 * each in a field of the activity. Sixteen of those views also get a debounced click listener that
 * forwards to the activity's single onViewClicked(View) method, so the activity must tell them
 * apart by the clicked view's id. Each clickable view is also kept in a private field here, so
 * unbind can later detach its listener. unbind is meant to run once, after binding: it nulls the
 * activity's fields and the listeners, and it throws on a second call.
 */
package com.raldavex.aid.ui.activity;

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
 * Implements Unbinder so the caller can release the bindings through that interface without
 * knowing this class.
 */
public class FunctionSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and cleared by unbind, whose null
     * check uses it to detect a repeated call.
     */
    private FunctionSettingActivity target;

    /**
     * Each of the following sixteen fields keeps one view that got a click listener, in the order
     * the constructor binds them, so unbind can remove that listener. Views bound without a
     * listener are not kept here.
     */
    private View view7f080239;

    private View view7f0801c0;

    private View view7f0801c1;

    private View view7f0801c2;

    private View view7f0801c3;

    private View view7f0801c4;

    private View view7f0801ee;

    private View view7f08021b;

    private View view7f08021c;

    private View view7f0801f0;

    private View view7f08021d;

    private View view7f0801f2;

    private View view7f0801f4;

    private View view7f0801f6;

    private View view7f0801f8;

    private View view7f0801fa;

    /**
     * Binds against the window's decor view, so every id is searched in the whole window. The
     * activity's content view must already be set, or the first required lookup fails.
     */
    public FunctionSettingActivity_ViewBinding(FunctionSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If an id is missing from source, or the view is not of the
     * expected class, Utils throws IllegalStateException using the quoted description, and fields
     * assigned before the failure stay set. target is final because the anonymous listeners
     * capture it.
     */
    public FunctionSettingActivity_ViewBinding(final FunctionSettingActivity target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that is both stored in a field and given a
        // listener.
        View view;
        // Bound as a plain View, with no cast and no listener.
        target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
        // Looked up first as a plain View so the same object can be cast into the field,
        // remembered for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
        target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
        view7f080239 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still waiting to be re-enabled on the main thread; otherwise it calls doClick. Every
        // doClick here passes the clicked view to target.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // The switch buttons only get fields. Their clicks are wired on the enclosing
        // switch_buttonN_layout views further down, not on the switches themselves.
        target.mSwitchButton1 = Utils.findRequiredViewAsType(source, R.id.switch_button1, "field 'mSwitchButton1'", SwitchButton.class);
        target.mSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'mSwitchButton2'", SwitchButton.class);
        target.mSwitchButton3 = Utils.findRequiredViewAsType(source, R.id.switch_button3, "field 'mSwitchButton3'", SwitchButton.class);
        // Each setting_layoutN is a RelativeLayout that receives clicks, unlike the switch bound
        // before it. The cast throws IllegalStateException if the layout uses another class for
        // this id.
        view = Utils.findRequiredView(source, R.id.setting_layout1, "field 'mSettingLayout1' and method 'onViewClicked'");
        target.mSettingLayout1 = Utils.castView(view, R.id.setting_layout1, "field 'mSettingLayout1'", RelativeLayout.class);
        view7f0801c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Switches 4 to 7 are bound the same way, each one just before the setting layout that
        // follows it.
        target.mSwitchButton4 = Utils.findRequiredViewAsType(source, R.id.switch_button4, "field 'mSwitchButton4'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.setting_layout2, "field 'mSettingLayout2' and method 'onViewClicked'");
        target.mSettingLayout2 = Utils.castView(view, R.id.setting_layout2, "field 'mSettingLayout2'", RelativeLayout.class);
        view7f0801c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitchButton5 = Utils.findRequiredViewAsType(source, R.id.switch_button5, "field 'mSwitchButton5'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.setting_layout3, "field 'mSettingLayout3' and method 'onViewClicked'");
        target.mSettingLayout3 = Utils.castView(view, R.id.setting_layout3, "field 'mSettingLayout3'", RelativeLayout.class);
        view7f0801c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitchButton6 = Utils.findRequiredViewAsType(source, R.id.switch_button6, "field 'mSwitchButton6'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.setting_layout4, "field 'mSettingLayout4' and method 'onViewClicked'");
        target.mSettingLayout4 = Utils.castView(view, R.id.setting_layout4, "field 'mSettingLayout4'", RelativeLayout.class);
        view7f0801c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitchButton7 = Utils.findRequiredViewAsType(source, R.id.switch_button7, "field 'mSwitchButton7'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.setting_layout5, "field 'mSettingLayout5' and method 'onViewClicked'");
        target.mSettingLayout5 = Utils.castView(view, R.id.setting_layout5, "field 'mSettingLayout5'", RelativeLayout.class);
        view7f0801c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the switch containers and text rows get listeners. mTextTv1 to mTextTv3
        // are fields only, while their enclosing text_layoutN rows are clickable.
        view = Utils.findRequiredView(source, R.id.switch_button1_layout, "field 'mSwitchButton1Layout' and method 'onViewClicked'");
        target.mSwitchButton1Layout = Utils.castView(view, R.id.switch_button1_layout, "field 'mSwitchButton1Layout'", RelativeLayout.class);
        view7f0801ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextTv1 = Utils.findRequiredViewAsType(source, R.id.text_tv1, "field 'mTextTv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_layout1, "field 'mTextLayout1' and method 'onViewClicked'");
        target.mTextLayout1 = Utils.castView(view, R.id.text_layout1, "field 'mTextLayout1'", RelativeLayout.class);
        view7f08021b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the first text row: the TextView is stored only, and the RelativeLayout
        // around it forwards clicks.
        target.mTextTv2 = Utils.findRequiredViewAsType(source, R.id.text_tv2, "field 'mTextTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_layout2, "field 'mTextLayout2' and method 'onViewClicked'");
        target.mTextLayout2 = Utils.castView(view, R.id.text_layout2, "field 'mTextLayout2'", RelativeLayout.class);
        view7f08021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_button2_layout, "field 'mSwitchButton2Layout' and method 'onViewClicked'");
        target.mSwitchButton2Layout = Utils.castView(view, R.id.switch_button2_layout, "field 'mSwitchButton2Layout'", RelativeLayout.class);
        view7f0801f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextTv3 = Utils.findRequiredViewAsType(source, R.id.text_tv3, "field 'mTextTv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_layout3, "field 'mTextLayout3' and method 'onViewClicked'");
        target.mTextLayout3 = Utils.castView(view, R.id.text_layout3, "field 'mTextLayout3'", RelativeLayout.class);
        view7f08021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_button3_layout, "field 'mSwitchButton3Layout' and method 'onViewClicked'");
        target.mSwitchButton3Layout = Utils.castView(view, R.id.switch_button3_layout, "field 'mSwitchButton3Layout'", RelativeLayout.class);
        view7f0801f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_button4_layout, "field 'mSwitchButton4Layout' and method 'onViewClicked'");
        target.mSwitchButton4Layout = Utils.castView(view, R.id.switch_button4_layout, "field 'mSwitchButton4Layout'", RelativeLayout.class);
        view7f0801f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_button5_layout, "field 'mSwitchButton5Layout' and method 'onViewClicked'");
        target.mSwitchButton5Layout = Utils.castView(view, R.id.switch_button5_layout, "field 'mSwitchButton5Layout'", RelativeLayout.class);
        view7f0801f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_button6_layout, "field 'mSwitchButton6Layout' and method 'onViewClicked'");
        target.mSwitchButton6Layout = Utils.castView(view, R.id.switch_button6_layout, "field 'mSwitchButton6Layout'", RelativeLayout.class);
        view7f0801f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last clickable view. It must be stored in its listener field here, or unbind would not
        // reach it.
        view = Utils.findRequiredView(source, R.id.switch_button7_layout, "field 'mSwitchButton7Layout' and method 'onViewClicked'");
        target.mSwitchButton7Layout = Utils.castView(view, R.id.switch_button7_layout, "field 'mSwitchButton7Layout'", RelativeLayout.class);
        view7f0801fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the bindings. A second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the nulling below still has the
        // activity to work on.
        FunctionSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later unbind call fail at the check above instead of
        // running twice.
        this.target = null;

        // Nulls all 28 view fields of the activity, so it no longer holds the views. Any code in
        // the activity that reads them after unbind gets null.
        target.mTopV = null;
        target.mTitleLeftIv = null;
        target.mTitleTv = null;
        target.mSwitchButton1 = null;
        target.mSwitchButton2 = null;
        target.mSwitchButton3 = null;
        target.mSettingLayout1 = null;
        target.mSwitchButton4 = null;
        target.mSettingLayout2 = null;
        target.mSwitchButton5 = null;
        target.mSettingLayout3 = null;
        target.mSwitchButton6 = null;
        target.mSettingLayout4 = null;
        target.mSwitchButton7 = null;
        target.mSettingLayout5 = null;
        target.mSwitchButton1Layout = null;
        target.mTextTv1 = null;
        target.mTextLayout1 = null;
        target.mTextTv2 = null;
        target.mTextLayout2 = null;
        target.mSwitchButton2Layout = null;
        target.mTextTv3 = null;
        target.mTextLayout3 = null;
        target.mSwitchButton3Layout = null;
        target.mSwitchButton4Layout = null;
        target.mSwitchButton5Layout = null;
        target.mSwitchButton6Layout = null;
        target.mSwitchButton7Layout = null;

        // Each listener captured target, so removing it stops the view from keeping the activity
        // reachable. The field is then nulled so this binding drops the view too.
        view7f080239.setOnClickListener(null);
        view7f080239 = null;
        view7f0801c0.setOnClickListener(null);
        view7f0801c0 = null;
        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
        view7f0801c2.setOnClickListener(null);
        view7f0801c2 = null;
        view7f0801c3.setOnClickListener(null);
        view7f0801c3 = null;
        view7f0801c4.setOnClickListener(null);
        view7f0801c4 = null;
        view7f0801ee.setOnClickListener(null);
        view7f0801ee = null;
        view7f08021b.setOnClickListener(null);
        view7f08021b = null;
        view7f08021c.setOnClickListener(null);
        view7f08021c = null;
        view7f0801f0.setOnClickListener(null);
        view7f0801f0 = null;
        view7f08021d.setOnClickListener(null);
        view7f08021d = null;
        view7f0801f2.setOnClickListener(null);
        view7f0801f2 = null;
        view7f0801f4.setOnClickListener(null);
        view7f0801f4 = null;
        view7f0801f6.setOnClickListener(null);
        view7f0801f6 = null;
        view7f0801f8.setOnClickListener(null);
        view7f0801f8 = null;
        view7f0801fa.setOnClickListener(null);
        view7f0801fa = null;
    }
}
