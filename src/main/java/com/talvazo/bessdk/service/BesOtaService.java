package com.talvazo.bessdk.service;

import com.talvazo.bessdk.service.base.BesBaseService;
import com.talvazo.bessdk.service.base.BesServiceConfig;
import com.talvazo.sdk.ota.OTADfuInfo;
import com.talvazo.sdk.ota.OTATask;
import com.talvazo.sdk.ota.RemoteOTAConfig;

/**
 * Firmware update of the chip over the link the config names (BLE or SPP).
 */
public class BesOtaService extends BesBaseService implements OTATask {
    private RemoteOTAConfig mOtaConfig;

    public BesOtaService(BesServiceConfig config) {
        super(config);
    }

    @Override
    public void setOtaConfig(RemoteOTAConfig config) {
        mOtaConfig = config;
    }

    @Override
    public boolean startDataTransfer(OTADfuInfo info, StatusListener listener) {
        return false;
    }

    @Override
    public void stopDataTransfer() {
        disconnected();
    }
}
