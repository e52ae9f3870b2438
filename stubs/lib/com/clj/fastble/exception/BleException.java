// Replacement for FastBle (com.clj.fastble), written for this project from the app's calls.
package com.clj.fastble.exception;

public class BleException {

    private final String mDescription;

    public BleException(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
