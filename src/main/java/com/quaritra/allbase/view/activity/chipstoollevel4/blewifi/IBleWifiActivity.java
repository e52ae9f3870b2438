package com.quaritra.allbase.view.activity.chipstoollevel4.blewifi;

/**
 * View of the BLE Wi-Fi screen; the screen takes no calls from its presenter.
 */
public interface IBleWifiActivity {
}
