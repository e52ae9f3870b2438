package com.quaritra.allbase.common.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Error log of the tools: e_write logs and appends the line to allbase/log.txt on the external
 * storage (callers check the storage permission first).
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e_write(String tag, String msg) {
        Log.e(tag, msg);
        File dir = new File(Environment.getExternalStorageDirectory(), "allbase");
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "log.txt"), true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "e_write: " + e);
        }
    }
}
