package com.quaritra.allbase.common.utils;

import android.content.Context;

import com.talvazo.bessdk.utils.SPHelper;

/**
 * Preferences of the Bluetooth tools, kept with the SDK's preferences.
 */
public class BlePreferenceUtil {
    public static void put(Context context, String key, Object value) {
        SPHelper.putPreference(context, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return SPHelper.getPreference(context, key, defaultValue);
    }
}
