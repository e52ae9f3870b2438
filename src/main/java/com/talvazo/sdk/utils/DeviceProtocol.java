package com.talvazo.sdk.utils;

/**
 * The link a service uses to reach the device.
 */
public enum DeviceProtocol {
    PROTOCOL_BLE,
    PROTOCOL_SPP
}
