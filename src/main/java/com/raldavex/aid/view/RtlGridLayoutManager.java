/*
 * Grid layout manager that always reports a right-to-left layout, so rows fill from the right edge
 * whatever the view's direction. Each constructor only forwards to GridLayoutManager.
 */
package com.raldavex.aid.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning true unconditionally replaces the layout direction the parent class would
     * otherwise read from the view.
     */
    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
