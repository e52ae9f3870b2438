/*
 * Opcodes, the RSSI_START callback code and the log folder name shared by the RSSI command and
 * service.
 */
package com.quaritra.allbase.bluetooth.service.rssiextend;

public class RssiExtendConstants {
    public static final short OP_TOTA_RSSI_READ_CMD = 0x6309;
    public static final int RSSI_START = 0x1000;
    public static final String RSSI_SAVE_FOLDER = "RssiExtendLog";
    public static final short OP_TOTA_RAW_DATA_SET_CMD = (short) 0x9100;
}
