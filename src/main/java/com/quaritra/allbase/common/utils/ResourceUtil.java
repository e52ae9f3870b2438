/*
 * Looks up layout and view ids by resource name in the calling app's package at run time.
 */
package com.quaritra.allbase.common.utils;

import android.content.Context;

/**
 * Resource ids looked up by name.
 */
public class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, so callers have
        // to check for 0.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
