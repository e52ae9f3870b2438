/*
 * Writes and reads single values in the private "config" preferences file. The typed accessor is
 * chosen from the runtime class of the value or the default, and put saves asynchronously with
 * apply.
 */
package com.raldavex.aid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldavex.aid.base.BaseApplication;

/**
 * The app's SharedPreferences, read through BaseApplication.get(). get returns the same boxed
 * type as its default (Boolean, Integer or String).
 */
public class SPUtil {
    private static final String FILE_NAME = "config";

    private static SharedPreferences sp() {
        return BaseApplication.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, such as Long or Float, is stored as its toString text and must be
            // read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object def) {
        SharedPreferences sp = sp();
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        }
        // A null default takes this path too; a default of another class, such as a Long, fails
        // the cast with ClassCastException.
        return sp.getString(key, (String) def);
    }
}
