package com.talvazo.sdk.ota;

import com.talvazo.sdk.utils.OTAStatus;

/**
 * One firmware update of a linked device: the image to send, its transfer and its stop.
 */
public interface OTATask {

    /** What the transfer reports to the screen; the calls may come from the link's thread. */
    interface StatusListener {
        void onOTAStatusChanged(OTAStatus status);

        void onOTAProgressChanged(int progress);
    }

    void setOtaConfig(RemoteOTAConfig config);

    /** Starts (or, after state 0x908, restarts) the update; false when it cannot start. */
    boolean startDataTransfer(OTADfuInfo info, StatusListener listener);

    /** Stops a running update and closes the link. */
    void stopDataTransfer();
}
