/*
 * Opcodes for the log dump commands that LogDumpCMD builds, the folder that dump files go to, and
 * the codes that LogDumpCMD.receiveData returns and LogDumpService reports as state messages.
 */
package com.quaritra.allbase.bluetooth.service.log_dump;

public class LogDumpConstants {
    // LogDump opcodes
    public static final short OP_TOTA_READ_FLASH_CMD = 0x630a;
    public static final short OP_TOTA_GET_DUMP_INFO = 0x6202;
    public static final short OP_TOTA_AUDIO_DUMP_STOP = 0x6401;
    public static final short OP_TOTA_GET_DUMP_FINISH = 0x6203;

    //LogDump 常量
    public static final String LOGDUMP_SAVE_FOLDER = "LogDump";
    public static final int LOGDUMP_START = 0x1000;
    public static final int LOGDUMP_LAST_PACKAGE = 0x1001;
    public static final int LOGDUMP_PROGRESS = 0x1002;
    public static final int LOGDUMP_FINISH = 0x1003;
}
