package com.quaritra.allbase.view.activity.chipstoollevel4.crashdump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.bluetooth.service.crashdump.CrashDumpConstants;
import com.quaritra.allbase.bluetooth.service.crashdump.CrashDumpService;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.common.utils.BlePreferenceUtil;
import com.quaritra.allbase.view.base.BasePresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs the crash dump through CrashDumpService: the crash and log file of each entry the chip
 * lists are saved in the folder put under CrashDumpConstants.KEY_FILE_FOLDER_NAME, named with the
 * start time put under KEY_START_TIME.
 */
class CrashDumpPresenter extends BasePresenter<ICrashDumpActivity> {
    private static final String CRASH_DUMP_FOLDER = "CrashDump";
    private CrashDumpService mCrashDumpService;

    void pickDevice(Activity activity, int scanType) {
        Intent intent = new Intent();
        intent.putExtra("BES_SCAN", scanType);
        ActivityUtils.gotoActForResult(intent, 736, activity, ScanActivity.class);
    }

    void connectDevice(BesServiceConfig config) {
        stopSpp();
        mCrashDumpService = new CrashDumpService(config);
    }

    /** Returns the folder the files go to, or null without a link. */
    String startCrashDump(Context context) {
        if (mCrashDumpService == null) {
            return null;
        }
        File folder = context.getExternalFilesDir(CRASH_DUMP_FOLDER);
        BlePreferenceUtil.put(context, CrashDumpConstants.KEY_FILE_FOLDER_NAME, folder.getPath() + File.separator);
        BlePreferenceUtil.put(context, CrashDumpConstants.KEY_START_TIME,
                new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()));
        mCrashDumpService.CrashDumpStart();
        return folder.getPath();
    }

    void stopSpp() {
        if (mCrashDumpService != null) {
            mCrashDumpService.disconnected();
            mCrashDumpService = null;
        }
    }
}
