/*
 * Builds the log dump commands and parses their replies, keeping the whole dump's progress in
 * static fields. A flash read reply gives the start address and total size. Each data reply saves
 * one packet to a timestamp-named file and returns a code that tells LogDumpService whether to
 * request a full packet, the last package, or the finish command. logDumpProgress and
 * logDumpTootalSize read the same fields, so results from an earlier dump remain until the next
 * flash read reply.
 */
package com.quaritra.allbase.bluetooth.service.log_dump;

import android.content.Context;

import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.CmdInfo;
import com.quaritra.allbase.common.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogDumpCMD {
    /**
     * Packet size in bytes; also the step used for the next address and the remaining-size math.
     */
    static int packagelength = 640;
    /**
     * Address field of the latest reply, refreshed from every reply of at least 14 bytes; the next
     * request address is this value plus packagelength.
     */
    static byte[] flashdatainfo = new byte[4];
    /**
     * Total dump size from the flash read reply; it sets the packet count, the last length and the
     * progress.
     */
    static byte[] flashtotallength = new byte[4];
    static byte[] curlength = ArrayUtil.int2byte(packagelength);
    static byte[] curaddress = new byte[4];
    /**
     * Number of data replies accepted so far; reset by each flash read reply.
     */
    private static int dumpTimes = 0;
    /**
     * Names the output file; set on the first saved packet and cleared on finish, so each dump is
     * written to one file.
     */
    static String startTime = "";

    public static byte[] logDumpFlashRead() {
        byte[] dumpType = new byte[]{0x01};

        return new CmdInfo(LogDumpConstants.OP_TOTA_READ_FLASH_CMD, dumpType).toBytes();
    }

    public static byte[] logDumpStart() {
        // The payload is four address bytes followed by the first two bytes of the packet length.
        byte[] payload = new byte[6];

        System.arraycopy(curaddress, 0, payload, 0, 4);
        System.arraycopy(ArrayUtil.int2byte(packagelength), 0, payload, 4, 2);

        return new CmdInfo(LogDumpConstants.OP_TOTA_GET_DUMP_INFO, payload).toBytes();
    }

    public static byte[] logDumpLastPackage() {
        byte[] payload = new byte[6];

        System.arraycopy(curaddress, 0, payload, 0, 4);
        // Same layout as logDumpStart, but the length is the remainder that receiveData stored in
        // curlength.
        System.arraycopy(curlength, 0, payload, 4, 2);

        return new CmdInfo(LogDumpConstants.OP_TOTA_GET_DUMP_INFO, payload).toBytes();
    }

    public static byte[] logDumpStop() {
        byte[] dumpType = new byte[]{0x01};
        return new CmdInfo(LogDumpConstants.OP_TOTA_AUDIO_DUMP_STOP, dumpType).toBytes();
    }
    public static byte[] logDumpFinish() {
        byte[] dumpType = new byte[]{0x01};
        return new CmdInfo(LogDumpConstants.OP_TOTA_GET_DUMP_FINISH, dumpType).toBytes();
    }

    public static int receiveData(byte[] data, Context context) {

        // The length check guarantees the bytes read for flashdatainfo at offsets 6 to 9 after the
        // header.
        if (data.length < 14)
            return 0;
        byte[] receiveInfo;
        // Drops the four leading bytes, and all offsets below index what remains.
        receiveInfo = new byte[data.length - 4];
        System.arraycopy(data, 4, receiveInfo, 0, data.length - 4);
        System.arraycopy(receiveInfo, 6, flashdatainfo, 0, 4);
        // Flash read reply: its first two bytes are the low and high bytes of
        // OP_TOTA_READ_FLASH_CMD.
        if (receiveInfo[0] == 0x0a && (receiveInfo[1] & 0xFF) == 0x63) {
            if (receiveInfo.length < 14)
                return 0;
            System.arraycopy(receiveInfo, 10, flashtotallength, 0, 4);
            dumpTimes = 0;
            curaddress = ArrayUtil.int2byte((int) ArrayUtil.getFloat(flashdatainfo));
            return LogDumpConstants.LOGDUMP_START;
        } else if (receiveInfo[0] == 2 && (receiveInfo[1] & 0xFF) == 98) {
            // The reply must hold 12 leading bytes plus a full packet, or only the remainder near
            // the end; a shorter reply returns 0 and leaves dumpTimes unchanged.
            if (receiveInfo.length < 12 + Math.min(packagelength, (int) ArrayUtil.getFloat(flashtotallength) - packagelength * dumpTimes))
                return 0;
            dumpTimes++;
            int totalFlashSize;
            totalFlashSize = (int) ArrayUtil.getFloat(flashtotallength);
            // For a total of 2000: replies 1 and 2 leave 1360 and 720 remaining and request full
            // packets, reply 3 leaves 80 and asks for the last package, and reply 4 saves 80 bytes
            // and finishes, for 640 × 3 + 80 = 2000.
            if (totalFlashSize - packagelength * dumpTimes > packagelength) {
                curlength = ArrayUtil.int2byte((int) (ArrayUtil.getFloat(curlength) * dumpTimes));
                curaddress = ArrayUtil.int2byte((int) ArrayUtil.getFloat(flashdatainfo) + packagelength);
                byte[] logData = new byte[packagelength];
                System.arraycopy(receiveInfo, 12, logData, 0, packagelength);
                saveData(logData, context);
                return LogDumpConstants.LOGDUMP_START;
            } else if (totalFlashSize - packagelength * dumpTimes < packagelength && totalFlashSize - packagelength * dumpTimes > 0 || totalFlashSize - packagelength * dumpTimes == packagelength) {
                curlength = ArrayUtil.int2byte(totalFlashSize - dumpTimes * packagelength);
                curaddress = ArrayUtil.int2byte((int) ArrayUtil.getFloat(flashdatainfo) + packagelength);
                byte[] logData = new byte[packagelength];
                System.arraycopy(receiveInfo, 12, logData, 0, packagelength);
                saveData(logData, context);
                return LogDumpConstants.LOGDUMP_LAST_PACKAGE;
            } else if (totalFlashSize - packagelength * dumpTimes < 0 || totalFlashSize - packagelength * dumpTimes == 0) {
                // Bytes still owed before this reply, which is the size of the final piece.
                int lastLength = totalFlashSize - (dumpTimes - 1) * packagelength;
                if (lastLength < 0 || lastLength > receiveInfo.length - 12)
                    return 0;
                byte[] logData = new byte[lastLength];
                System.arraycopy(receiveInfo, 12, logData, 0, lastLength);
                saveData(logData, context);
                // Clearing startTime makes the next dump open a new file.
                startTime = "";
                return LogDumpConstants.LOGDUMP_FINISH;
            }
        }
        return 0;
    }

    private static void saveData(byte[] logData, Context context) {
        FileUtils fileUtils = new FileUtils(context);
        if (startTime.length() == 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
            Date
                    curDate = new Date(System.currentTimeMillis());//获取当前时间
            startTime = formatter.format(curDate);
        }
        fileUtils.saveBytesToFile(startTime + ".txt", LogDumpConstants.LOGDUMP_SAVE_FOLDER, logData);
    }

    public static String logDumpProgress() {
        int totalFlashSize;
        totalFlashSize = (int) ArrayUtil.getFloat(flashtotallength);
        // A zero total returns a fixed string instead of dividing by it.
        if (totalFlashSize == 0)
            return "0.00";
        // Bytes requested so far times 100, capped at the total times 100. For example, 2 packets of a
        // 2000-byte dump pass 128000 over 2000.
        double requestedTimes100 = packagelength * dumpTimes * 100;

        if (requestedTimes100 / 100 > totalFlashSize)
            requestedTimes100 = totalFlashSize * 100;

        return "" + ArrayUtil.div(requestedTimes100, totalFlashSize, 2);

    }

    public static int logDumpTootalSize() {
        return (int) ArrayUtil.getFloat(flashtotallength);

    }


}
