/*
 * Holds at most one log dump service, created for each picked device and closed before a new one
 * is made or on disconnect. Every call made while none exists does nothing, and the total size
 * then reads 0.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.logdump;

import android.app.Activity;
import android.content.Intent;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.bluetooth.service.log_dump.LogDumpService;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.base.BasePresenter;

/**
 * Runs the log dump through LogDumpService: it reads the chip's log area chunk by chunk into a
 * file in LogDumpConstants.LOGDUMP_SAVE_FOLDER and reports the progress and the end.
 */
class LogDumpPresenter extends BasePresenter<ILogDumpActivity> {
    private LogDumpService mLogDumpService;

    void pickDevice(Activity activity, int scanType) {
        Intent intent = new Intent();
        intent.putExtra("BES_SCAN", scanType);
        // The scan type goes in the BES_SCAN extra; 736 is the request code the screen's
        // onActivityResult waits for.
        ActivityUtils.gotoActForResult(intent, 736, activity, ScanActivity.class);
    }

    void connectDevice(BesServiceConfig config) {
        stopSpp();
        mLogDumpService = new LogDumpService(config);
    }

    void startLogDump() {
        if (mLogDumpService != null) {
            mLogDumpService.logDumpFlashRead();
        }
    }

    void stopLogDump() {
        if (mLogDumpService != null) {
            mLogDumpService.logDumpStop();
        }
    }

    int logDumpTotalSize() {
        return mLogDumpService == null ? 0 : mLogDumpService.logDumpTotalSize();
    }

    void stopSpp() {
        if (mLogDumpService != null) {
            mLogDumpService.disconnected();
            // Cleared after disconnecting so later start, stop or size calls find no service and
            // do nothing.
            mLogDumpService = null;
        }
    }
}
