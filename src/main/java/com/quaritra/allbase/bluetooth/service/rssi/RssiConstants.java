/*
 * Shared constants for the RSSI feature: callback code, command opcode and log folder name.
 */
package com.quaritra.allbase.bluetooth.service.rssi;

public class RssiConstants {
    public static final int RSSI_START = 0x1000;
    /**
     * The RSSI command
     */
    public static final short OP_TOTA_RSSI_READ_CMD = (short) 0x6309;

    public static final String RSSI_SAVE_FOLDER = "RssiLog";
}
