package com.talvazo.sdk.ota;

/**
 * The image(s) of one update: the file for the device (or the left ear) and, for the old OTA with
 * two different images, the right ear's file.
 */
public class RemoteOTAConfig {
    private String mLocalPath;
    private String mLocalPathRight;

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public String getLocalPathRight() {
        return mLocalPathRight;
    }

    public void setLocalPathRight(String localPathRight) {
        mLocalPathRight = localPathRight;
    }
}
