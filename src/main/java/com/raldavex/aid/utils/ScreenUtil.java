package com.raldavex.aid.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {

    /**
     * The status bar height in px, or 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
