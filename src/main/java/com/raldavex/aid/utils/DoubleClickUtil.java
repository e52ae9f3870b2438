package com.raldavex.aid.utils;

/**
 * One guard shared by every click handler: a tap within MIN_DELAY ms of the last accepted one is
 * a fast click.
 */
public class DoubleClickUtil {
    private static final long MIN_DELAY = 500;
    private static long mLastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < MIN_DELAY) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }
}
