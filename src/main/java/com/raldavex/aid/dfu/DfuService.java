/*
 * Runs the Nordic DFU firmware transfer in the background; tapping its progress notification opens
 * OtaActivity.
 */
package com.raldavex.aid.dfu;

import android.app.Activity;

import com.raldavex.aid.ui.activity.OtaActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service; its notification opens OtaActivity.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return OtaActivity.class;
    }
}
