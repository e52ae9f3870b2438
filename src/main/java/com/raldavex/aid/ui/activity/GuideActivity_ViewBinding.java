/*
 * Connects GuideActivity to its layout. It looks up the top view, the title icon and the title
 * text, stores them in the activity's fields, and forwards debounced clicks on the icon to
 * onViewClicked. unbind reverses this once and throws if called again.
 */
package com.raldavex.aid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldavex.aid.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * Kept only so unbind can remove the icon's click listener.
     */
    private View view7f080239;

    public GuideActivity_ViewBinding(GuideActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class throws IllegalStateException naming the field.
     */
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.mTopV = Utils.findRequiredView(source, R.id.top_v, "field 'mTopV'");
        view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onViewClicked'");
        target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
        view7f080239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopV = null;
        target.mTitleLeftIv = null;
        target.mTitleTv = null;

        view7f080239.setOnClickListener(null);
        view7f080239 = null;
    }
}
