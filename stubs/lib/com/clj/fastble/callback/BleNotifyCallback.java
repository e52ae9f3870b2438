// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback extends BleBaseCallback {

    public abstract void onNotifySuccess(BleDevice device);

    public abstract void onNotifyFailure(BleDevice device, BleException exception);

    public abstract void onCharacteristicChanged(BleDevice device, byte[] data);
}
