/*
 * Binds MainActivity's layout. The constructor finds sixteen views by id and assigns them to the
 * activity's fields. Six of them, the two title icons and four tab text views, get debounced click
 * listeners that all call onViewClicked(View), so the activity tells them apart by the clicked
 * view's id. The six clickable views are also kept here, so unbind can remove their listeners
 * after nulling the activity's fields. unbind works once and throws on a repeat.
 */
package com.raldavex.aid.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.raldavex.aid.R;
import com.raldavex.aid.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is what makes a second unbind throw.
     */
    private MainActivity target;

    /**
     * One field per clickable view, in binding order, held only so unbind can detach the
     * listeners.
     */
    private View view7f08023a;

    private View view7f08023b;

    private View view7f080203;

    private View view7f0801fe;

    private View view7f0801fd;

    private View view7f080201;

    public MainActivity_ViewBinding(MainActivity target) {
        // Binding from the decor view covers the whole window. If setContentView has not run, the
        // first required lookup throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required. A missing id or a view of another class throws
        // IllegalStateException naming the field, and fields assigned earlier stay set.
        target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
        // Looked up as a plain View first, so one object can be cast into mTitleMenuIv, stored for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.title_menu_iv, "field 'mTitleMenuIv' and method 'onViewClicked'");
        target.mTitleMenuIv = Utils.castView(view, R.id.title_menu_iv, "field 'mTitleMenuIv'", ImageView.class);
        view7f08023a = view;
        // The listener captures the final target. A click arriving while another debounced click
        // is still pending is dropped before doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'mTitleRightIv' and method 'onViewClicked'");
        target.mTitleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'mTitleRightIv'", ImageView.class);
        view7f08023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mLeftLayout and mDrawerLayout are bound as fields only, with no listeners.
        target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'mLeftLayout'", FrameLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        // Each of the four tab text views is clickable and shares onViewClicked with the title
        // icons.
        view = Utils.findRequiredView(source, R.id.tab_voice_tv, "field 'mTabVoiceTv' and method 'onViewClicked'");
        target.mTabVoiceTv = Utils.castView(view, R.id.tab_voice_tv, "field 'mTabVoiceTv'", TextView.class);
        view7f080203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_guide_tv, "field 'mTabGuideTv' and method 'onViewClicked'");
        target.mTabGuideTv = Utils.castView(view, R.id.tab_guide_tv, "field 'mTabGuideTv'", TextView.class);
        view7f0801fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_clause_tv, "field 'mTabClauseTv' and method 'onViewClicked'");
        target.mTabClauseTv = Utils.castView(view, R.id.tab_clause_tv, "field 'mTabClauseTv'", TextView.class);
        view7f0801fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_privacy_tv, "field 'mTabPrivacyTv' and method 'onViewClicked'");
        target.mTabPrivacyTv = Utils.castView(view, R.id.tab_privacy_tv, "field 'mTabPrivacyTv'", TextView.class);
        view7f080201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining six views are bound as fields only. Their classes must match, for example
        // NoScrollViewPager for view_pager.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTitleBlueLayout = Utils.findRequiredViewAsType(source, R.id.title_blue_layout, "field 'mTitleBlueLayout'", LinearLayout.class);
        target.mLeftElectricTv = Utils.findRequiredViewAsType(source, R.id.left_electric_tv, "field 'mLeftElectricTv'", TextView.class);
        target.mRightElectricTv = Utils.findRequiredViewAsType(source, R.id.right_electric_tv, "field 'mRightElectricTv'", TextView.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Clearing target right after this check makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All sixteen activity fields are nulled, so the activity stops holding its views.
        target.mTopV = null;
        target.mTitleMenuIv = null;
        target.mTitleTv = null;
        target.mTitleRightIv = null;
        target.mLeftLayout = null;
        target.mDrawerLayout = null;
        target.mTabVoiceTv = null;
        target.mTabGuideTv = null;
        target.mTabClauseTv = null;
        target.mTabPrivacyTv = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTitleBlueLayout = null;
        target.mLeftElectricTv = null;
        target.mRightElectricTv = null;
        target.mVersionTv = null;

        // Detaching each listener breaks the view's reference to the captured activity. The field
        // is then nulled so the binding drops the view as well.
        view7f08023a.setOnClickListener(null);
        view7f08023a = null;
        view7f08023b.setOnClickListener(null);
        view7f08023b = null;
        view7f080203.setOnClickListener(null);
        view7f080203 = null;
        view7f0801fe.setOnClickListener(null);
        view7f0801fe = null;
        view7f0801fd.setOnClickListener(null);
        view7f0801fd = null;
        view7f080201.setOnClickListener(null);
        view7f080201 = null;
    }
}
