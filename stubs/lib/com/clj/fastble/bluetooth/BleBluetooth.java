// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleBaseCallback;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** One device's GATT link: connect (with retries), notify and write; results go to the main thread. */
public class BleBluetooth extends BluetoothGattCallback {

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleDevice mDevice;
    private final BleConnector mConnector = new BleConnector();
    private final Map<UUID, BleNotifyCallback> mNotifyCallbacks = new ConcurrentHashMap<>();
    private volatile BleGattCallback mGattCallback;
    private volatile BleWriteCallback mWriteCallback;
    private volatile byte[] mWriteData;
    private volatile BluetoothGatt mGatt;
    private Context mContext;
    private int mReConnectLeft;
    private boolean mConnected;
    private boolean mActiveDisconnect;

    public BleBluetooth(BleDevice device) {
        mDevice = device;
    }

    public BleDevice getDevice() {
        return mDevice;
    }

    public BleConnector getBleConnector() {
        return mConnector;
    }

    public void addNotifyCallback(String uuid, BleNotifyCallback callback) {
        mNotifyCallbacks.put(UUID.fromString(uuid), callback);
    }

    public void removeNotifyCallback(String uuid) {
        mNotifyCallbacks.remove(UUID.fromString(uuid));
    }

    public void addConnectGattCallback(BleGattCallback callback) {
        mGattCallback = callback;
    }

    public void removeConnectGattCallback() {
        mGattCallback = null;
    }

    public BluetoothGatt connect(Context context, int reConnectCount) {
        mContext = context;
        mReConnectLeft = reConnectCount;
        if (mGattCallback != null) mGattCallback.onStartConnect();
        return mGatt = mDevice.getDevice().connectGatt(context, false, this);
    }

    public void disconnect() {
        mActiveDisconnect = true;
        if (mGatt != null) mGatt.disconnect();
    }

    /** Closes the link without telling the callbacks. */
    public void destroy() {
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        mGattCallback = null;
        mNotifyCallbacks.clear();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    public void notify(String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, notifyUuid);
        if (c == null || !mGatt.setCharacteristicNotification(c, true)) {
            notifyResult(callback, "notify characteristic not found: " + notifyUuid);
            return;
        }
        mNotifyCallbacks.put(c.getUuid(), callback);
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        // With no client configuration descriptor this stub reports success, whereas FastBle
        // reports onNotifyFailure.
        if (d == null) {
            notifyResult(callback, null);
            return;
        }
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!mGatt.writeDescriptor(d)) notifyResult(callback, "descriptor write not started");
    }

    public void write(String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        BluetoothGattCharacteristic c = characteristic(serviceUuid, writeUuid);
        if (c == null) {
            writeResult(callback, data, "write characteristic not found: " + writeUuid);
            return;
        }
        // The whole array goes out in one write, and success is reported as packet 1 of 1; FastBle
        // by default splits data longer than 20 bytes into packets and reports each one.
        c.setValue(data);
        mWriteData = data;
        // Only one pending write callback is held, so a second write started before the first
        // completes takes over its result; FastBle keeps write callbacks per characteristic UUID.
        mWriteCallback = callback;
        if (!mGatt.writeCharacteristic(c)) {
            mWriteCallback = null;
            writeResult(callback, data, "write not started");
        }
    }

    private BluetoothGattCharacteristic characteristic(String serviceUuid, String uuid) {
        BluetoothGattService s = mGatt == null ? null : mGatt.getService(UUID.fromString(serviceUuid));
        return s == null ? null : s.getCharacteristic(UUID.fromString(uuid));
    }

    private void post(BleBaseCallback callback, Runnable r) {
        Handler h = callback.getHandler();
        (h != null ? h : mConnector.getHandler()).post(r);
    }

    private void notifyResult(BleNotifyCallback callback, String error) {
        post(callback, () -> {
            if (error == null) callback.onNotifySuccess(mDevice);
            else callback.onNotifyFailure(mDevice, new BleException(error));
        });
    }

    private void writeResult(BleWriteCallback callback, byte[] data, String error) {
        post(callback, () -> {
            if (error == null) callback.onWriteSuccess(1, 1, data);
            else callback.onWriteFailure(new BleException(error));
        });
    }

    private void connectFailed(BluetoothGatt gatt, int status) {
        gatt.close();
        // Retries start at once with no wait between them, unlike FastBle's reconnect interval.
        if (mReConnectLeft-- > 0) {
            mGatt = mDevice.getDevice().connectGatt(mContext, false, this);
            return;
        }
        mGatt = null;
        if (mGattCallback != null) {
            mGattCallback.onConnectFail(mDevice, new BleException("connect failed, gatt status " + status));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        mConnector.getHandler().post(() -> {
            if (gatt != mGatt) return;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!gatt.discoverServices()) connectFailed(gatt, status);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (!mConnected) {
                    connectFailed(gatt, status);
                    return;
                }
                mConnected = false;
                mGatt = null;
                gatt.close();
                BleManager.getInstance().removeBleBluetooth(this);
                if (mGattCallback != null) {
                    mGattCallback.onDisConnected(mActiveDisconnect, mDevice, gatt, status);
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        mConnector.getHandler().post(() -> {
            if (gatt != mGatt) return;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                connectFailed(gatt, status);
                return;
            }
            mConnected = true;
            BleManager.getInstance().addBleBluetooth(this);
            if (mGattCallback != null) mGattCallback.onConnectSuccess(mDevice, gatt, status);
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BleNotifyCallback callback = mNotifyCallbacks.get(descriptor.getCharacteristic().getUuid());
        if (callback != null && CLIENT_CONFIG.equals(descriptor.getUuid())) {
            notifyResult(callback, status == BluetoothGatt.GATT_SUCCESS ? null : "descriptor write failed, gatt status " + status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BleNotifyCallback callback = mNotifyCallbacks.get(characteristic.getUuid());
        byte[] data = characteristic.getValue();
        if (callback != null) post(callback, () -> callback.onCharacteristicChanged(mDevice, data));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // There is no operation timeout here: if the stack never calls back, the write or notify
        // callback never runs, whereas FastBle fails the operation after its operate timeout.
        BleWriteCallback callback = mWriteCallback;
        mWriteCallback = null;
        if (callback != null) {
            writeResult(callback, mWriteData, status == BluetoothGatt.GATT_SUCCESS ? null : "write failed, gatt status " + status);
        }
    }
}
