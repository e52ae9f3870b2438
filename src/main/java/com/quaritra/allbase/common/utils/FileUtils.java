package com.quaritra.allbase.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quaritra.allbase.view.activity.tools.FileActivity.FilelistActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Files of the tools: every writer appends to <app external files>/<folder>/<fileName>.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private final Context mContext;

    public FileUtils(Context context) {
        mContext = context;
    }

    public void saveBytesToFile(String fileName, String folder, byte[] data) {
        File dir = new File(mContext.getExternalFilesDir(""), folder);
        isExist(dir.getPath());
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName), true)) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "save " + fileName + ": " + e);
        }
    }

    public void HandleFileReport(String fileName, String folder, String text) {
        saveBytesToFile(fileName, folder, text.getBytes(StandardCharsets.UTF_8));
    }

    public void HandleAnalyseFile(String fileName, String folder, String text) {
        saveBytesToFile(fileName, folder, text.getBytes(StandardCharsets.UTF_8));
    }

    /** The extra-data lines ("name = value") of a reading become more columns of its one row. */
    public void RssiextendAnalyseFile(String fileName, String folder, String text) {
        HandleAnalyseFile(fileName, folder, text.trim().replaceAll("\\s*\n\\s*", ",").replaceAll("[A-Za-z_ ]+=\\s*", "") + "\n");
    }

    /**
     * Opens the list of the app's files for a pick: the picked file's path comes back to the
     * activity under requestCode as String extra "result_file_path" with RESULT_OK.
     */
    public static void fileToHex(Activity activity, int requestCode) {
        ActivityUtils.gotoActForResult(new Intent().putExtra("result_code", Activity.RESULT_OK), requestCode, activity, FilelistActivity.class);
    }

    public static void isExist(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
