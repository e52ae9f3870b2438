/*
 * Stores a list of Select entries as plain text, each name followed by a newline, either under a
 * key of the "select_bean" preferences or as the whole contents of a file. Reading parses that
 * text back into new Select objects, one per non-blank line, trimmed. Only the name survives the
 * round trip, so a name that contains a newline comes back as two entries.
 */
package com.quaritra.allbase.common.utils;

import android.content.Context;
import android.util.Log;

import com.quaritra.allbase.view.activity.chipstoollevel4.customercmd.Select;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists of Select entries, one name a line, in the preferences or in a file.
 */
public class SharedPreferencesUtils {
    private static final String TAG = "SharedPreferencesUtils";
    private static final String FILE_NAME = "select_bean";

    public static List<Select> getSelectBean(Context context, String key) {
        // A missing key reads as an empty string, which parses to an empty list.
        return toList(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, ""));
    }

    public static void putSelectBean(Context context, List<Select> list, String key) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, toText(list)).apply();
    }

    public static void storetosd(File file, List<Select> list) {
        try {
            // Replaces the file's whole contents; a write failure is only logged.
            Files.write(file.toPath(), toText(list).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "storetosd: " + e);
        }
    }

    public static List<Select> readbysd(File file) {
        try {
            return toList(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "readbysd: " + e);
            // A missing or unreadable file yields an empty list, the same as an empty file.
            return new ArrayList<>();
        }
    }

    private static String toText(List<Select> list) {
        StringBuilder sb = new StringBuilder();
        for (Select select : list) {
            // A null name is written as the text "null".
            sb.append(select.getName()).append('\n');
        }
        return sb.toString();
    }

    private static List<Select> toList(String text) {
        List<Select> list = new ArrayList<>();
        // Accepts both Unix and Windows line ends; for example "a\r\n b \n\n" gives two entries,
        // "a" and "b".
        for (String line : text.split("\r?\n")) {
            if (!line.trim().isEmpty()) {
                Select select = new Select();
                select.setName(line.trim());
                list.add(select);
            }
        }
        return list;
    }
}
