// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble.bluetooth;

import android.os.Handler;
import android.os.Looper;

/** Holds the main-thread handler on which a device's results are delivered. */
public class BleConnector {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return mHandler;
    }
}
