package com.raldavex.aid.utils;

import android.os.SystemClock;

/**
 * One guard shared by every click handler: a tap within MIN_DELAY ms after the last accepted one
 * is a fast click (measured on the monotonic clock).
 */
public class DoubleClickUtil {
    private static final long MIN_DELAY = 500;
    private static long mLastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_DELAY) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }
}
