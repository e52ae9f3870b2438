package com.quaritra.allbase.view.activity.chipstoollevel4.rssi;

/**
 * View of the RSSI screen; its presenter makes no calls back to it.
 */
public interface IRssiActivity {
}
