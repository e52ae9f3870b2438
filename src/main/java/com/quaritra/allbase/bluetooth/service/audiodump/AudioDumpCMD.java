/*
 * Builds the audio-dump start and stop commands and saves streamed audio. Both commands are
 * CmdInfo frames carrying a single 0x01 byte. receiveData skips messages whose third byte is 0x03
 * and splits buffers that are whole multiples of 666 bytes into frames. It passes each frame's
 * 661-byte payload to saveData, which writes under a name fixed at the first save.
 */
package com.quaritra.allbase.bluetooth.service.audiodump;

import android.content.Context;
import android.util.Log;

import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.CmdInfo;
import com.quaritra.allbase.common.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioDumpCMD {

    static String TAG ="AudioDumpCMD";
    static String startTime = "";
    public static byte[] AudioDumpStart() {
        byte[] data = {(byte) 0x01};
        return new CmdInfo(AudioDumpConstants.OP_TOTA_AUDIO_DUMP_START, data).toBytes();
    }

    public static byte[] AudioDumpStop() {
        byte[] data = {(byte) 0x01};

        return new CmdInfo(AudioDumpConstants.OP_TOTA_AUDIO_DUMP_STOP, data).toBytes();
    }

    /**
     * Returns the string "null" on every path, so the result carries no parse status.
     */
    public static String receiveData(byte[] data, Context context) {
        if (data == null || data.length < 5) {
            return "null";
        }
        if (data[2] == 0x03) {
            Log.i(TAG, "onReceive: +++03extract"+data[2]+data[3]+data[4]);
        } else {
            // A 1332-byte buffer yields two frames; a buffer whose length is not divisible by 666
            // is dropped whole.
            if (data.length%666 ==0 ){
                Log.i(TAG, "datalength==="+data.length);
                int frameCount = data.length/666;
                for (int i =0; i<frameCount ; i++){
                    byte[] frame =  ArrayUtil.extractBytes(data,i*666,666);
                    // Skips a 5-byte header: 5 + 661 = 666.
                    byte[] payload =  ArrayUtil.extractBytes(frame,5,661);
                    if (data[2] != 0x03) {
                        Log.i(TAG, "datalength: ======="+payload.length );
                        Log.i(TAG, "onReceive: ------->" + ArrayUtil.toHex(payload));
                        saveData(payload,context);
                    }
                }
            }


        }
        return "null";
    }

    private static void saveData(byte[] dataRead, Context context) {
        FileUtils fileUtils = new FileUtils(context);
        // startTime is static and set only once, so every later payload in the process shares the
        // first name.
        if (startTime.length() == 0) {
            startTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(System.currentTimeMillis()));

        }
        fileUtils.saveBytesToFile(startTime+"_audiodata", AudioDumpConstants.AUDIODUMP_SAVE_FOLDER, dataRead);
    }
}
