package com.quaritra.allbase.view.activity.chipstoollevel4.ota;

/**
 * View of the OTA presenter. The screens that drive an update get its news through
 * BesServiceListener and OTATask.StatusListener, so nothing more is asked of them here.
 */
public interface IOtaActivity {
}
