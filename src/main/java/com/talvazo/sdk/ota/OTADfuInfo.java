package com.talvazo.sdk.ota;

/**
 * One transfer request: an id of the caller's choice and whether the device may resume from its
 * breakpoint (1) or starts the image anew (0).
 */
public class OTADfuInfo {
    private final String mUuid;
    private final int mBreakpoint;

    public OTADfuInfo(String uuid, int breakpoint) {
        mUuid = uuid;
        mBreakpoint = breakpoint;
    }

    public String getUuid() {
        return mUuid;
    }

    public int getBreakpoint() {
        return mBreakpoint;
    }
}
