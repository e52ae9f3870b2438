// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE(-1), STATE_SCANNING(1);

    private final int mCode;

    BleScanState(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
