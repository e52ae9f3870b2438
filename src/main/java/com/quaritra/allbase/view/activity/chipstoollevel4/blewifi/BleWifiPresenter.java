/*
 * Holds at most one BleWifiService for the picked device and passes the screen's data to it.
 * pickDevice opens ScanActivity with request code 736, which the screen's onActivityResult
 * matches, and connectDevice replaces any earlier service. stopBle disconnects and clears the
 * service, so calling it again is harmless.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.blewifi;

import android.app.Activity;
import android.content.Intent;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.bluetooth.service.BleWifi.BleWifiService;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.base.BasePresenter;

/**
 * Sends data to the chip over BLE through BleWifiService, as it is given.
 */
class BleWifiPresenter extends BasePresenter<IBleWifiActivity> {
    private BleWifiService mBleWifiService;

    void pickDevice(Activity activity, int scanType) {
        Intent intent = new Intent();
        intent.putExtra("BES_SCAN", scanType);
        ActivityUtils.gotoActForResult(intent, 736, activity, ScanActivity.class);
    }

    void connectDevice(BesServiceConfig config) {
        // Closes the previous link first, so a second pick replaces the first device.
        stopBle();
        mBleWifiService = new BleWifiService(config);
    }

    void sendWifiData(byte[] data) {
        if (mBleWifiService != null) {
            // Passes the bytes on unchanged; without a service they are dropped rather than
            // queued.
            mBleWifiService.sendwifidata(data);
        }
    }

    void stopBle() {
        if (mBleWifiService != null) {
            mBleWifiService.disconnected();
            // Clearing the field makes later sends and stops no-ops until the next connect.
            mBleWifiService = null;
        }
    }
}
