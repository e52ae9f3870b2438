package com.quaritra.allbase.view.activity.chipstoollevel4.rssi;

import com.talvazo.bessdk.service.base.BesServiceConfig;

/**
 * scanType is sent to the scan screen in the "BES_SCAN" extra.
 */
interface IRssiPresenter {
    void pickDecice(RssiActivity activity, int scanType);

    void connectDevice(BesServiceConfig config);

    void initTimer();

    void startReadRssi(String interval);

    void stopReadRssi();

    void stopSpp();

}
