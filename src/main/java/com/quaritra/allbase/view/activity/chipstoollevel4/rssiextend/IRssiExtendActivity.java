package com.quaritra.allbase.view.activity.chipstoollevel4.rssiextend;

/**
 * View of the RSSI extend screen; its presenter makes no calls back to it.
 */
public interface IRssiExtendActivity {
}
