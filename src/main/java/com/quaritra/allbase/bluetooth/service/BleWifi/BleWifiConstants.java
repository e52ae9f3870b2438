package com.quaritra.allbase.bluetooth.service.BleWifi;

public class BleWifiConstants {

    /**
     * log dump save folder
     */
    public static final String LOGDUMP_SAVE_FOLDER = "LogDump";

    /**
     * 0x1000 log dump start
     */
    public static final int LOGDUMP_START = 0x1000;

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


    /**
     * Same opcode value as OP_TOTA_AUDIO_DUMP_STOP in AudioDumpConstants (0x6401).
     */
    public final static short OP_TOTA_AUDIO_DUMP_STOP = (short) 0x6401;

    /**
     * read flash
     */
    public final static short OP_TOTA_READ_FLASH_CMD = (short) 0x630A;

    /**
     * 获取文件信息
     */
    public final static short OP_TOTA_GET_DUMP_INFO = (short) 0x6202;


    /**
     * 结束信号
     */
    public final static short OP_TOTA_GET_DUMP_FINISH = (short) 0x6203;




}
