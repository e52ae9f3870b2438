package com.raldavex.aid.bean;

import com.clj.fastble.data.BleDevice;

/**
 * Holds one command for a BLE device together with its MAC and the time it was queued. retryTime
 * starts at zero and is changed only through its setter.
 */
public class Request {
    private String mCmd;
    private BleDevice mBleDevice;
    private String mMac;
    private int retryTime;
    private long time;

    public Request() {
    }

    public Request(String cmd, BleDevice bleDevice, String mac, long time) {
        this.mCmd = cmd;
        this.mBleDevice = bleDevice;
        this.mMac = mac;
        this.time = time;
    }

    public String getCmd() {
        return mCmd;
    }

    public void setCmd(String mCmd) {
        this.mCmd = mCmd;
    }

    public BleDevice getBleDevice() {
        return mBleDevice;
    }

    public void setBleDevice(BleDevice mBleDevice) {
        this.mBleDevice = mBleDevice;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mMac) {
        this.mMac = mMac;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
