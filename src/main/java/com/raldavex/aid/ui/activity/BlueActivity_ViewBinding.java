/*
 * Binds BlueActivity's twelve annotated fields to views found under a source view and attaches a
 * listener to each of the six clickable ones. Every one of those listeners forwards to the single
 * onViewClicked handler. Each clickable view is also stored in its own field so unbind can detach
 * its listener. unbind clears the activity's fields and those listeners, and it throws if called a
 * second time.
 */
package com.raldavex.aid.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class BlueActivity_ViewBinding implements Unbinder {
  private BlueActivity target;

  /**
   * Each of these six fields holds one clickable view from the constructor so unbind can remove
   * its listener. They are non-null only between construction and unbind.
   */
  private View view7f08023a;

  private View view7f080203;

  private View view7f0801fe;

  private View view7f0801fd;

  private View view7f080201;

  private View view7f0801b3;

  public BlueActivity_ViewBinding(BlueActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BlueActivity_ViewBinding(final BlueActivity target, View source) {
    this.target = target;

    View view;
    // mTopV is looked up as a plain View, so it needs no cast and cannot fail a type check.
    target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
    // findRequiredView throws when the id is absent from source; the string names the field and
    // the method for that exception's message.
    view = Utils.findRequiredView(source, R.id.title_menu_iv, "field 'mTitleMenuIv' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field name on a
    // mismatch.
    target.mTitleMenuIv = Utils.castView(view, R.id.title_menu_iv, "field 'mTitleMenuIv'", ImageView.class);
    view7f08023a = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click on any such listener until
    // the first one has been handled on the main thread. This comes on top of the activity's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'mTitleRightIv'", ImageView.class);
    // mLeftLayout and mDrawerLayout are typed lookups with no listeners; the activity uses them
    // together to open and close the drawer.
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'mLeftLayout'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // The four drawer entries repeat the same steps: find the view, cast it to TextView, store it
    // for unbind, and forward its clicks.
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
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text view is the last required lookup, so any missing id above throws before
    // this line is reached.
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BlueActivity target = this.target;
    // A second unbind sees target already cleared and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referring to the views of a torn-down layout.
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
    target.mSearchTv = null;
    target.mVersionTv = null;

    // Listeners are removed in the order they were set. Each anonymous listener holds the
    // activity, so this drops that reference from the views.
    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f0801fd.setOnClickListener(null);
    view7f0801fd = null;
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
  }
}
