package com.raldavex.aid.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; isDebug off silences it.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    public static boolean isDebug = true;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, msg);
    }
}
