/*
 * Carries the settings a service is built from as plain getters and setters, read once by
 * BesBaseService's constructor. Java serialization keeps the protocol, flags and numbers but skips
 * the three transient fields. After deserializing, the context, device and listener are null and
 * must be set again before a service is built from the config.
 */
package com.talvazo.bessdk.service.base;

import android.content.Context;

import com.talvazo.sdk.device.HmDevice;
import com.talvazo.sdk.utils.DeviceProtocol;

import java.io.Serializable;

/**
 * What a service needs to link to a device and run its job. It travels as an Intent extra, so
 * the context, listener and device stay behind.
 */
public class BesServiceConfig implements Serializable {
    /**
     * PROTOCOL_BLE makes BesBaseService open GATT; any other value, null included, makes it use
     * SPP.
     */
    private DeviceProtocol mDeviceProtocol;
    private int USER_FLAG;
    private int mImageSideSelection;
    /**
     * When true, the TOTA handshake follows every successful link.
     */
    private boolean mTotaConnect;
    private int mCurUpgateType;
    private int mCurUser;
    private boolean mCurAckType;
    /**
     * Chooses the TX write type: true for write without response, false for the default
     * acknowledged write.
     */
    private boolean mIsWithoutResponse;
    private transient Context mContext;
    private transient HmDevice mDevice;
    private transient BesServiceListener mBesServiceListener;

    public DeviceProtocol getDeviceProtocol() {
        return mDeviceProtocol;
    }

    public void setDeviceProtocol(DeviceProtocol deviceProtocol) {
        mDeviceProtocol = deviceProtocol;
    }

    public int getUSER_FLAG() {
        return USER_FLAG;
    }

    public void setUSER_FLAG(int userFlag) {
        USER_FLAG = userFlag;
    }

    public int getImageSideSelection() {
        return mImageSideSelection;
    }

    public void setImageSideSelection(int imageSideSelection) {
        mImageSideSelection = imageSideSelection;
    }

    public boolean getTotaConnect() {
        return mTotaConnect;
    }

    public void setTotaConnect(boolean totaConnect) {
        mTotaConnect = totaConnect;
    }

    public int getCurUpgateType() {
        return mCurUpgateType;
    }

    public void setCurUpgateType(int curUpgateType) {
        mCurUpgateType = curUpgateType;
    }

    public int getCurUser() {
        return mCurUser;
    }

    public void setCurUser(int curUser) {
        mCurUser = curUser;
    }

    public boolean getCurAckType() {
        return mCurAckType;
    }

    public void setCurAckType(boolean curAckType) {
        mCurAckType = curAckType;
    }

    public boolean getIsWithoutResponse() {
        return mIsWithoutResponse;
    }

    public void setIsWithoutResponse(boolean isWithoutResponse) {
        mIsWithoutResponse = isWithoutResponse;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public HmDevice getDevice() {
        return mDevice;
    }

    public void setDevice(HmDevice device) {
        mDevice = device;
    }

    public BesServiceListener getBesServiceListener() {
        return mBesServiceListener;
    }

    public void setBesServiceListener(BesServiceListener besServiceListener) {
        mBesServiceListener = besServiceListener;
    }
}
