/*
 * Pairs each update state with a fixed number and a lower-case text name, which getValue and
 * getName return.
 */
package com.talvazo.sdk.utils;

/**
 * The states an update passes through.
 */
public enum OTAStatus {
    STATUS_UNKNOWN(0, "unknown"),
    STATUS_STARTED(1, "started"),
    STATUS_SUCCEED(2, "succeed"),
    STATUS_FAILED(3, "failed"),
    STATUS_CANCELED(4, "canceled");

    private final int mValue;
    private final String mName;

    OTAStatus(int value, String name) {
        mValue = value;
        mName = name;
    }

    public int getValue() {
        return mValue;
    }

    public String getName() {
        return mName;
    }
}
