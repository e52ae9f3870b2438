// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble.callback;

import android.os.Handler;

/** Base of the operation callbacks: the handler the results are delivered on. */
public abstract class BleBaseCallback {

    private Handler mHandler;

    /** The callbacks here are kept by the characteristic UUID they are added with, so the key is not needed. */
    public void setKey(String key) {
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }
}
