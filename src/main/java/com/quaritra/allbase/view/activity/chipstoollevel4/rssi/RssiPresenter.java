/*
 * Handles the RSSI screen's device work: it launches the scan screen for a result, replaces the
 * RSSI service when a device is picked, and repeatedly asks that service for a reading on a
 * java.util.Timer. The timer, task and service are fields shared between calls, so startReadRssi
 * needs connectDevice to have created the service first.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.rssi;

import android.content.Intent;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.bluetooth.service.rssi.RssiService;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.base.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

class RssiPresenter extends BasePresenter<IRssiActivity>
        implements IRssiPresenter {

    static String TAG = "RSSIPRESENTER";

    private Timer timer;
    private TimerTask task;
    private RssiService mRssiService;
    private int intervel_num = 1;

    @Override
    public void pickDecice(RssiActivity activity, int scanType) {
        Intent intent = new Intent();
        intent.putExtra("BES_SCAN", scanType);
        // Request code 736 must match the one RssiActivity.onActivityResult checks.
        ActivityUtils.gotoActForResult(
                intent,
                736,
                activity,
                ScanActivity.class);
    }

    @Override
    public void connectDevice(BesServiceConfig config) {
        stopSpp();
        mRssiService = new RssiService(config);
    }

    @Override
    public void startReadRssi(String interval) {
        // Without a service the call does nothing, so pressing start before a device is connected
        // is ignored.
        if(mRssiService != null){
            if(timer != null){     //Timer是否已经被初始化
                timer.cancel();  //关闭线程
                timer = null;
            }
            // A cancelled Timer cannot be scheduled again, and a TimerTask can be scheduled only
            // once. Each start therefore builds a fresh Timer and task through initTimer.
            if(timer == null){
                initTimer();
            }
            intervel_num = Integer.parseInt(interval);
            // The first read runs at once and then every interval seconds on the timer's own
            // thread, e.g. "2" gives 2000 ms. A zero period would make schedule throw, which is
            // why the caller keeps the interval within 1 to 10.
            timer.schedule(task,0,intervel_num*1000);
        }
    }

    @Override
    public void stopReadRssi() {
        // Nulling the timer lets the next startReadRssi build a new one.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void stopSpp() {
        if(mRssiService != null){
            mRssiService.disconnected();
        }
    }

    @Override
    public void initTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                mRssiService.RssiReadStart();
            }
        };
    }

}
