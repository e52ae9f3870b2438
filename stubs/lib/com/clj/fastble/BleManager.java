// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** LE scan, connections and the registry of connected devices (by MAC). */
public class BleManager {

    /**
     * The scan here always stops after 10 seconds, whereas FastBle lets the timeout, and filters
     * by name, MAC or UUID, be set through its scan rule, with 10 seconds as the default.
     */
    private static final long SCAN_TIMEOUT = 10000;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleBluetooth> mBleBluetooths = new LinkedHashMap<>();
    private final List<BleDevice> mScanResults = new ArrayList<>();
    private final Runnable mScanTimeout = this::cancelScan;
    private Application mContext;
    private BluetoothAdapter mAdapter;
    private BleScanState mScanState = BleScanState.STATE_IDLE;
    private BleScanCallback mScanCallback;
    private ScanCallback mLeScanCallback;
    private int mReConnectCount;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        mContext = app;
        mScanState = BleScanState.STATE_IDLE;
        mBleBluetooths.clear();
        mAdapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public boolean isBlueEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? mAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || mScanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        mScanCallback = callback;
        mScanResults.clear();
        mLeScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                mHandler.post(() -> onScanned(result));
            }
        };
        mScanState = BleScanState.STATE_SCANNING;
        scanner.startScan(mLeScanCallback);
        callback.onScanStarted(true);
        mHandler.postDelayed(mScanTimeout, SCAN_TIMEOUT);
    }

    private void onScanned(ScanResult result) {
        if (mScanState != BleScanState.STATE_SCANNING) return;
        for (BleDevice d : mScanResults) {
            if (d.getMac().equals(result.getDevice().getAddress())) return;
        }
        BleDevice device = new BleDevice(result.getDevice());
        mScanResults.add(device);
        mScanCallback.onScanning(device);
    }

    public void cancelScan() {
        if (mScanState != BleScanState.STATE_SCANNING) return;
        mScanState = BleScanState.STATE_IDLE;
        mHandler.removeCallbacks(mScanTimeout);
        BluetoothLeScanner scanner = mAdapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(mLeScanCallback);
        mScanCallback.onScanFinished(new ArrayList<>(mScanResults));
    }

    public BleScanState getScanSate() {
        return mScanState;
    }

    /**
     * Only the retry count is kept; FastBle's one-argument form also sets a default wait between
     * retries, while BleBluetooth here reconnects at once.
     */
    public void setReConnectCount(int count) {
        mReConnectCount = count;
    }

    /**
     * FastBle reports onConnectFail at once when Bluetooth is off; this stub makes no such check
     * and goes straight to connectGatt.
     */
    public BluetoothGatt connect(BleDevice device, BleGattCallback callback) {
        BleBluetooth bleBluetooth = new BleBluetooth(device);
        bleBluetooth.addConnectGattCallback(callback);
        return bleBluetooth.connect(mContext, mReConnectCount);
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        if (bleBluetooth != null) bleBluetooth.notify(serviceUuid, notifyUuid, callback);
        else mHandler.post(() -> callback.onNotifyFailure(device, new BleException("device not connected")));
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        BleBluetooth bleBluetooth = getBleBluetooth(device);
        if (bleBluetooth != null) bleBluetooth.write(serviceUuid, writeUuid, data, callback);
        else mHandler.post(() -> callback.onWriteFailure(new BleException("device not connected")));
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (BleBluetooth b : mBleBluetooths.values()) list.add(b.getDevice());
        return list;
    }

    public BleBluetooth getBleBluetooth(BleDevice device) {
        return device == null ? null : mBleBluetooths.get(device.getMac());
    }

    public boolean isConnected(BleDevice device) {
        return getBleBluetooth(device) != null;
    }

    public void addBleBluetooth(BleBluetooth bleBluetooth) {
        mBleBluetooths.put(bleBluetooth.getDevice().getMac(), bleBluetooth);
    }

    public void removeBleBluetooth(BleBluetooth bleBluetooth) {
        mBleBluetooths.remove(bleBluetooth.getDevice().getMac(), bleBluetooth);
    }

    public void disconnect(BleDevice device) {
        BleBluetooth bleBluetooth = mBleBluetooths.remove(device.getMac());
        if (bleBluetooth != null) bleBluetooth.disconnect();
    }

    public void destroy() {
        for (BleBluetooth b : mBleBluetooths.values()) b.destroy();
        mBleBluetooths.clear();
    }
}
