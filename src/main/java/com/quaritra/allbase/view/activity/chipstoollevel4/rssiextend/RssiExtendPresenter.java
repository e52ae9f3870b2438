/*
 * Drives the RSSI screen: it opens the scan screen, builds an RssiExtendService for the picked
 * device, and polls it with a java.util.Timer. startReadRssi needs a service from connectDevice
 * first, otherwise it does nothing. Each tick calls RssiReadStart on the timer's own thread, and
 * replies reach the activity through the listener in the config.
 */
package com.quaritra.allbase.view.activity.chipstoollevel4.rssiextend;

import android.content.Intent;

import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.quaritra.allbase.bluetooth.scan.ScanActivity;
import com.quaritra.allbase.bluetooth.service.rssiextend.RssiExtendService;
import com.quaritra.allbase.common.utils.ActivityUtils;
import com.quaritra.allbase.view.base.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

class RssiExtendPresenter extends BasePresenter<IRssiExtendActivity> implements IRssiExtendPresenter {
    private RssiExtendService mRssiExtendService;
    private Timer timer;
    private TimerTask task;

    private int intervel_num=1;

    @Override
    public void pickDecice(RssiExtendActivity context, int scanType) {
        Intent intent = new Intent();
        intent.putExtra("BES_SCAN", scanType);
        ActivityUtils.gotoActForResult(intent, 736, context, ScanActivity.class);
    }

    @Override
    public void connectDevice(BesServiceConfig config) {
        // A new service is built for each picked device, after the previous one is disconnected.
        // Reads, timer tasks and stopSpp all use this one.
        stopSpp();
        mRssiExtendService = new RssiExtendService(config);
    }

    @Override
    public void startReadRssi(String interval) {
        if (mRssiExtendService != null) {
            // A cancelled Timer cannot be rescheduled and a TimerTask can be scheduled only once,
            // so initTimer rebuilds both on every start.
            if(timer!=null){
                timer.cancel();
                timer=null;
            }

            if (timer == null) {
                initTimer();
            }
            intervel_num=Integer.parseInt(interval);
            // The first read is immediate, then one follows every interval seconds: "3" gives a
            // 3000 ms period.
            timer.schedule(task,0,intervel_num*1000);

        }
    }

    @Override
    public void stopReadRssi() {
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void stopSpp() {
        if (mRssiExtendService != null) {
            mRssiExtendService.disconnected();
        }
    }

    @Override
    public void initTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Reads the field at each tick, so after connectDevice the running timer uses the
                // new service.
                mRssiExtendService.RssiReadStart();
            }
        };

    }
}
