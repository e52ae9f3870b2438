/*
 * Holds at most one AudioDumpService, the link to the picked device, and forwards the screen's
 * actions to it. pickDevice opens ScanActivity with request code 736, which the screen's
 * onActivityResult matches, and connectDevice replaces the service. Start and stop do nothing
 * while there is no service, and stopSpp disconnects and clears the service, so calling it again
 * is harmless.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.audiodump;

import android.app.Activity;
import android.content.Intent;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.bluetooth.service.audiodump.AudioDumpService;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.base.BasePresenter;

/**
 * Runs the audio dump through AudioDumpService: the chip's frames between start and stop are
 * saved by AudioDumpCMD.
 */
class AudioDumpPresenter extends BasePresenter<IAudioDumpActivity> {
    private AudioDumpService mAudioDumpService;

    void pickDevice(Activity activity, int scanType) {
        Intent intent = new Intent();
        intent.putExtra("BES_SCAN", scanType);
        ActivityUtils.gotoActForResult(intent, 736, activity, ScanActivity.class);
    }

    void connectDevice(BesServiceConfig config) {
        // Closes the old link before the new one is made, so a second pick replaces the first
        // device.
        stopSpp();
        mAudioDumpService = new AudioDumpService(config);
    }

    void startAudioDump() {
        if (mAudioDumpService != null) {
            mAudioDumpService.AudioDumpStart();
        }
    }

    void stopAudioDump() {
        if (mAudioDumpService != null) {
            mAudioDumpService.AudioDumpStop();
        }
    }

    void stopSpp() {
        if (mAudioDumpService != null) {
            mAudioDumpService.disconnected();
            // Clearing the field turns later start, stop and disconnect calls into no-ops until
            // the next connect.
            mAudioDumpService = null;
        }
    }
}
