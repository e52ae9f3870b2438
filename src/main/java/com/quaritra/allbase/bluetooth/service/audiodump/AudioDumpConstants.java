package com.quaritra.allbase.bluetooth.service.audiodump;

/**
 * variables
 */
public class AudioDumpConstants {

    /**
     * audio dump save folder
     */
    public static final String AUDIODUMP_SAVE_FOLDER = "AudioDump";

    /**
     * 0x3000 audio dump start
     */
    public static final int AUDIO_DUMP_START = 0x3000;

    /**
     * 0x6400
     */
    public static final short OP_TOTA_AUDIO_DUMP_START = 0x6400;

    /**
     * 0x6401
     */
    public static final short OP_TOTA_AUDIO_DUMP_STOP = 0x6401;

    /**
     * 0x6402
     */
    public static final short OP_TOTA_AUDIO_DUMP_CONTROL = 0x6402;

}
