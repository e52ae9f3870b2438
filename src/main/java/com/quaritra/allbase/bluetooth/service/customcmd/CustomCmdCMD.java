/*
 * Static helpers for custom commands: SendCustomCmd logs an outgoing command and hands back the
 * same bytes for the service to send, while receiveData turns every reply into an empty string. A
 * private helper writes a report line built from rssiinfo to a file whose name comes from the
 * first timestamp it formats.
 */
package com.quaritra.allbase.bluetooth.service.customcmd;

import android.content.Context;
import android.util.Log;

import com.talvazo.bessdk.utils.ArrayUtil;
import com.quaritra.allbase.common.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomCmdCMD {
    static String TAG = CustomCmdCMD.class.getSimpleName();
    public static String rssiinfo = "";

    /**
     * Returns the caller's array itself, so the service sends exactly the bytes it was given.
     */
    public static byte[] SendCustomCmd(byte[] customCmd){
        Log.i(TAG, "CMDCmd: "+ArrayUtil.toHex(customCmd));
        return customCmd;
    }


    static String startTime = "";
    private static void saveData(byte[] cmdData,Context context) {
        FileUtils fileUtils=new FileUtils(context);
        // startTime is formatted only once per process, so every later report goes to the same
        // file name.
        if(startTime.length() == 0){
            SimpleDateFormat formatter  =  new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        Date
                curDate =  new Date(System.currentTimeMillis());//获取当前时间
                startTime=formatter.format(curDate);
        }
        String report=startTime+rssiinfo.replace(";"," ")+"\n";
        fileUtils.HandleFileReport(startTime+"cmd.txt", "CustomCmd",report);
    }

    /**
     * Always returns an empty string, so the length check in CustomCmdService.onDataReceived never
     * passes.
     */
    public static  String receiveData(byte[] data, Context context) {
            return "";
    }
}
