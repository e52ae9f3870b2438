// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble.callback;

import android.os.Handler;

/** Base of the operation callbacks: the characteristic key and the handler the results are delivered on. */
public abstract class BleBaseCallback {

    private String mKey;
    private Handler mHandler;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }
}
