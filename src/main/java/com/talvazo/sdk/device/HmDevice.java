package com.talvazo.sdk.device;

/**
 * The device a service links to: its name, its BLE address (BLE links) and its classic MAC
 * (SPP links).
 */
public class HmDevice {
    private String mDeviceName;
    private String mBleAddress;
    private String mDeviceMAC;

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    public void setBleAddress(String bleAddress) {
        mBleAddress = bleAddress;
    }

    public String getDeviceMAC() {
        return mDeviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        mDeviceMAC = deviceMAC;
    }
}
