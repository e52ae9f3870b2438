/*
 * Hex-string templates for Bluetooth downlink commands; the %s slots are filled with
 * String.format, e.g. String.format(CMD_2, "01") gives "FE02000101".
 */
package com.raldavex.aid.api;

public class Cmd {

    //蓝牙下行指令
    public static final String CMD_1 = "FE010000";
    public static final String CMD_2 = "FE020001%s";
    public static final String CMD_3 = "FE030000";
    public static final String CMD_4 = "FE040000";
    /**
     * A literal 0 already precedes %s here, so a single hex digit completes the value.
     */
    public static final String CMD_5 = "FE0500010%s";
    /**
     * Takes two arguments, filled in order.
     */
    public static final String CMD_6 = "FE060002%s%s";
    public static final String CMD_7 = "FE07000A%s%s";
    public static final String CMD_8 = "FE080001%s";
    public static final String CMD_9 = "";
    public static final String CMD_10 = "";

    //蓝牙上行特征值的前四位
    public static final String CMD_11 = "";

}
