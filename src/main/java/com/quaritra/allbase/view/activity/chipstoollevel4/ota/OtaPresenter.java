/*
 * Keeps one update task and one RemoteOTAConfig. The config outlives reconnects, so image paths
 * picked earlier still apply to a new device. connectDevice stops any running task first. startOta
 * copies the config into the task just before the transfer, so the paths must be picked before
 * starting.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.ota;

import android.app.Activity;
import android.content.Intent;

import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.base.BasePresenter;
import com.talvazo.bessdk.service.BesOtaService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.sdk.ota.OTADfuInfo;
import com.talvazo.sdk.ota.OTATask;
import com.talvazo.sdk.ota.RemoteOTAConfig;

/**
 * Runs one update through BesOtaService: the device pick, the link, the image file(s), the start
 * and the stop.
 */
public class OtaPresenter extends BasePresenter<IOtaActivity> {
    private OTATask mOtaTask;
    private final RemoteOTAConfig mOtaConfig = new RemoteOTAConfig();

    public void pickDecice(Activity activity, int scanType) {
        Intent intent = new Intent();
        intent.putExtra("BES_SCAN", scanType);
        // 736 is the request code the screen waits for; scanType rides in the BES_SCAN extra.
        ActivityUtils.gotoActForResult(intent, 736, activity, ScanActivity.class);
    }

    public void connectDevice(BesServiceConfig config) {
        stopOta();
        mOtaTask = new BesOtaService(config);
    }

    public void onPickOtaFile(String path) {
        mOtaConfig.setLocalPath(path);
    }

    public void onPickOtaFileRight(String path) {
        mOtaConfig.setLocalPathRight(path);
    }

    public void startOta(OTATask.StatusListener listener, int breakPoint) {
        if (mOtaTask != null) {
            mOtaTask.setOtaConfig(mOtaConfig);
            // breakPoint goes into the transfer's DFU info, and the listener receives the
            // progress; nothing happens before a device is connected.
            mOtaTask.startDataTransfer(new OTADfuInfo("001", breakPoint), listener);
        }
    }

    public void stopOta() {
        if (mOtaTask != null) {
            mOtaTask.stopDataTransfer();
            mOtaTask = null;
        }
    }
}
