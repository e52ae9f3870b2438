package com.talvazo.sdk.ota;

/**
 * One transfer request: an id of the caller's choice (which the SDK does not use) and whether the
 * device may resume from its breakpoint (1) or starts the image anew (0).
 */
public class OTADfuInfo {
    private final int mBreakpoint;

    public OTADfuInfo(String uuid, int breakpoint) {
        mBreakpoint = breakpoint;
    }

    public int getBreakpoint() {
        return mBreakpoint;
    }
}
