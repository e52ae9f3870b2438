/*
 * Stores and reads the SDK's settings in one private SharedPreferences file.
 */
package com.talvazo.bessdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences: values keep their type (String, Integer, Boolean); null removes the key.
 */
public class SPHelper {
    private static final String FILE_NAME = "bes_sdk";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integers and booleans keep their type and null removes the key; any other value is saved as
     * its toString, so a Long 5 comes back as the String "5".
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getPreference(Context context, String key, Object defaultValue) {
        // getAll returns the stored object as it is, so the caller gets an Integer, Boolean or
        // String without naming the type.
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void removePreference(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
