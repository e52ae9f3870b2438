/*
 * Shared values for the crash-dump exchange: opcodes that CrashDumpCMD sends or matches, the crash
 * and log file-type bytes that cycle for each entry, ack bytes, and preference keys. CrashDumpCMD
 * reads KEY_START_TIME for file-name prefixes and KEY_FILE_FOLDER_NAME for the output directory.
 */
package com.quaritra.allbase.bluetooth.service.crashdump;

public class CrashDumpConstants {

    /**
     * 0x1000 crash info
     */
    public static final int CRASH_INFO = 0x1000;



    /**
     * Sent with one 0x01 byte to start the dump. The device's reply arrives under the same opcode,
     * low byte first (0x00, 0x65), and carries the master and slave entry lists.
     */
    public final static short OP_TOTA_CRASH_DUMP_REQ = 0x6500;

    /**
     * Prefixes each per-entry frame in cmdArray; a reply under this opcode accepts or rejects that
     * entry.
     */
    public final static short OP_TOTA_CRASH_DUMP_PARAM_REQ = 0x6501;

    public final static short OP_TOTA_CRASH_DUMP_START_REQ = 0x6502;
    /**
     * received ack
     */
    public final static short OP_TOTA_CRASH_DUMP_RECEIVED_ACK = 0x6503;

    public final static short OP_TOTA_CRASH_DUMP_END = 0x6505;

    /**
     * curFileType switches between these two values for each entry, crash first, and the current
     * value picks the crash or log file name.
     */
    public final static byte TYPE_CRASH = 0x00;

    public final static byte TYPE_LOG = 0x01;

    public final static byte ACK_OK = 0x01;

    public final static byte ACK_ERROR = 0x00;

    public final static byte TYPE_SPP = 0x01;
    public final static byte TYPE_BLE = 0x02;
    public final static byte TYPE_HFP = 0x04;

    public static final String USER_NAME = "user_name";

    public static final String USER_PHONE = "user_phone";

    public static final String USER_MAIL = "user_mail";

    public static final String USER_COMPANY = "user_company";

    public static final String USER_EXTRA = "user_extra";

    public static final String KEY_ZIP_NAME = "key_zip_name";

    public static final String KEY_ZIP_PATH = "key_zip_path";

    public static final String KEY_FILE_FOLDER_NAME = "key_file_folder_name";

    public static final String KEY_START_TIME = "key_start_time";



    /**
     * 0x1001 log dump last package
     */
    public static final int LOGDUMP_LAST_PACKAGE = 0x1001;

    /**
     * 0x1002  log dump dump progress
     */
    public static final int LOGDUMP_PROGRESS = 0x1002;

    /**
     * 0x1003  log dump dump finish
     */
    public static final int LOGDUMP_FINISH = 0x1003;



    public static final String EXT_PROFILE_TYPE = "PROFILE_TYPE";

    public static final String TOTA_SET = "tota_set";
    public static final String TOTA_SET_MASTER = "tota_set_master";
    public static final String TOTA_SET_SLAVE = "tota_set_slave";

}
