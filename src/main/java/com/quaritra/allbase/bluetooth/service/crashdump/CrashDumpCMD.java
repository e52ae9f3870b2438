/*
 * Builds the crash-dump commands and parses the device's replies, keeping the progress of the dump
 * in static fields. A 0x6500 reply lists master and slave entries; receiveData turns each kept
 * entry into a 6-byte 0x6501 frame in cmdArray and resets cmdSendNum to 0. Each entry is then
 * accepted or rejected (0x6501). For an accepted entry, its crash file and then its log file are
 * requested (0x6502), received and acked (0x6503), and closed (0x6504). Once the entries run out,
 * 0x6505 is sent. receiveData returns a status string, and the caller sends the bytes of the
 * matching builder.
 */
package com.quaritra.allbase.bluetooth.service.crashdump;

import android.content.Context;
import android.util.Log;

import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.CmdInfo;
import com.quaritra.allbase.common.utils.BlePreferenceUtil;

import java.io.FileOutputStream;
import java.io.IOException;

public class CrashDumpCMD {
    static String TAG ="CrashDumpCMD";
    /**
     * TYPE_CRASH or TYPE_LOG: which file of the current entry is being transferred; it goes into
     * the 0x6502 request and into the file name.
     */
    private static byte curFileType;
    private static byte[][] msgArray;
    /**
     * Index into cmdArray of the entry in progress. It only grows after a reset, and hasCurrentCmd
     * turns false once it passes the last filled slot.
     */
    private static int cmdSendNum;
    private static String curTime;
    private static String zip_path="";
    private static String flash_content_file_path;
    /**
     * Holds one 6-byte 0x6501 frame per kept entry: opcode, length 2, role (0 master, 1 slave),
     * entry id. Slots past the kept count stay null.
     */
    private static byte[][] cmdArray;
    private int curIdLength = 0;
    /**
     * The device answers under the same opcode with the entry lists that receiveData parses.
     */
    public static byte[] CrashDumpStart() {
        byte[] data = {(byte) 0x01};
        return new CmdInfo(CrashDumpConstants.OP_TOTA_CRASH_DUMP_REQ, data).toBytes();
    }

    /**
     * Returns the stored array itself. Each receiveData path that yields this status has already
     * confirmed a current entry exists, so the index is valid at that point.
     */
    public static byte[] CMD_TOTA_CRASH_DUMP_PARAM_REQ() {
        return  cmdArray[cmdSendNum] ;
    }

    /**
     * After the last entry this sends 0x6505 with two zero bytes; otherwise it asks for the current
     * entry's file (0x6502 with role and file type).
     */
    public static byte[] CMD_TOTA_CRASH_DUMP_PARAM_REQ_ID() {
        if(!hasCurrentCmd()){

            byte[] data = {(byte) 0x00,(byte) 0x00};

            return new CmdInfo(CrashDumpConstants.OP_TOTA_CRASH_DUMP_END,data).toBytes();
        }else{
            byte[] data = {};
            CmdInfo cmdInfo = new CmdInfo( CrashDumpConstants.OP_TOTA_CRASH_DUMP_START_REQ, data);
            byte[] paramBytes = new byte[6];

            paramBytes[0] = cmdInfo.toBytes()[0];//opcode1
            paramBytes[1] = cmdInfo.toBytes()[1];//opcode2
            paramBytes[2] = 0x02;
            paramBytes[3] = 0x00;
            paramBytes[4] = cmdArray[cmdSendNum][4];//master/slave
            paramBytes[5] = curFileType;
            return paramBytes;

        }
    }

    /**
     * Reads cmdArray[cmdSendNum][4], so a current request must exist; the frame returned is
     * 0x6503 with the role and ACK_OK.
     */
    public static byte[] CMD_TOTA_CRASH_DUMP_RECEIVED_ACK() {
        byte[] data = {};
        CmdInfo cmdInfo = new CmdInfo( CrashDumpConstants.OP_TOTA_CRASH_DUMP_RECEIVED_ACK, data);
        byte[] paramBytes = new byte[6];

        paramBytes[0] = cmdInfo.toBytes()[0];//opcode1
        paramBytes[1] = cmdInfo.toBytes()[1];//opcode2
        paramBytes[2] = 0x02;
        paramBytes[3] = 0x00;
        paramBytes[4] = cmdArray[cmdSendNum][4];//master/slave
        paramBytes[5] = CrashDumpConstants.ACK_OK;//ack CrashDumpConstants

        return paramBytes;
    }

    /**
     * Guards every read of cmdArray[cmdSendNum][4]; the length check also covers byte 5.
     */
    private static boolean hasCurrentCmd() {
        return cmdArray != null && cmdSendNum >= 0 && cmdSendNum < cmdArray.length
                && cmdArray[cmdSendNum] != null && cmdArray[cmdSendNum].length >= 6;
    }

    /**
     * Dispatches on the opcode's two bytes, low byte first, and returns a status that names the
     * next command. A null or error string matches no send in the service.
     */
    public static String receiveData(byte[] data, Context context) {
        if ((data == null) || (data.length < 2) ) {
            return  "0";
        }
        if (data[0] == 0x00&&data[1] == 0x65
                ) {//0x6500

            if (data.length < 8) {
                return "length ERROR";
            }
            // 获取masterlength
            String master_data = ArrayUtil.toHex(new byte[]{ data[7]}).replace(",","");
            // Example: data[7] = 0x08 gives masterL 8 and two master entries at data[8..15].
            // roleSlave is then 16, slaveL comes from data[17], and slave entries start at
            // data[18].
            Integer masterL = Integer.parseInt(master_data, 16);
            Log.i(TAG, "handlerDviceResponeMsg masterL: +++++"+masterL);
            // 获取slavelength
            int roleSlave = 2 + masterL + 6;
            Log.i(TAG, "handlerDviceResponeMsg roleSlave: +++++"+roleSlave);
            if (data.length < roleSlave + 2) {
                return "length ERROR";
            }
            String slave_data = ArrayUtil.toHex(new byte[]{data[roleSlave + 1]}).replace(",","");
            Integer slaveL = Integer.parseInt(slave_data, 16);
            Log.i(TAG, "handlerDviceResponeMsg slaveL: +++++"+slaveL);
            int cmdNum = masterL/4 + slaveL/4 ;
            // Both arrays and the counter are replaced before the multiple-of-four check, so a
            // rejected reply still discards the earlier list.
            cmdArray = new byte[cmdNum][];
            msgArray = new byte[cmdNum][];
            cmdSendNum = 0;
            curTime = (String) BlePreferenceUtil.get(context, CrashDumpConstants.KEY_START_TIME, "");
            if ( masterL % 4 >0 || slaveL %4 >0  ){
                Log.i(TAG, "handlerDviceResponeMsg error: +++++"+"masterL % 4 > 0 || slaveL % 4 > 0");
                return "length ERROR";
            }
            if (data.length < roleSlave + 1 + slaveL) {
                return "length ERROR";
            }

            //构造send数组
            int num= 0;
            byte[] emptyData = {};
            CmdInfo cmdInfo = new CmdInfo( CrashDumpConstants.OP_TOTA_CRASH_DUMP_PARAM_REQ, emptyData);

            for (int i =0;i< masterL/4 ; i++){
                Log.i(TAG, "onCreate i: ++++"+i);
                // Only entries whose third byte is 0x00 are kept; the first byte of each kept
                // entry becomes the id in its request frame.
                if (data[8+i*4+2] == (byte)0x00){
                    byte[] msgByte = new byte[3];
                    msgByte[0] = data[8+i*4];
                    msgByte[1] = data[8+i*4+1];
                    msgByte[2] = data[8+i*4+2];

                    Log.i(TAG, "onCreate msgBytes: ++++"+ArrayUtil.toHex(msgByte));
                    msgArray[num] = msgByte;
                    byte[] cmdBytes = new byte[6];
                    cmdBytes[0] = cmdInfo.toBytes()[0];//opcode1
                    cmdBytes[1] = cmdInfo.toBytes()[1];//opcode2
                    cmdBytes[2] = 0x02;
                    cmdBytes[3] = 0x00;
                    cmdBytes[4] = 0x00;//master
                    cmdBytes[5] = data[8+i*4];
                    Log.i(TAG, "onCreate cmdArrays: ++++"+ArrayUtil.toHex(cmdBytes));

                    cmdArray[num] = cmdBytes;
                    num += 1;
                }
            }
            for (int i =0;i<slaveL/4 ; i++){
                Log.i(TAG, "onCreate i: ++++"+i);
                if (data[8+masterL+ 2+i*4+2] == (byte)0x00){
                    byte[] msgBytes = new byte[3];
                    msgBytes[0] = data[8+masterL+ 2+i*4];
                    msgBytes[1] = data[8+masterL+ 2+i*4+1];
                    msgBytes[2] = data[8+masterL+ 2+i*4+2];
                    Log.i(TAG, "onCreate msgBytes: ++++"+ArrayUtil.toHex(msgBytes));
                    msgArray[num] = msgBytes;
                    byte[] cmdBytes = new byte[6];
                    cmdBytes[0] = cmdInfo.toBytes()[0];//opcode1
                    cmdBytes[1] = cmdInfo.toBytes()[1];//opcode2
                    cmdBytes[2] = 0x02;
                    cmdBytes[3] = 0x00;
                    cmdBytes[4] = 0x01;//slave
                    cmdBytes[5] = data[8+masterL+ 2+i*4];
                    Log.i(TAG, "onCreate cmdArrays: ++++"+ArrayUtil.toHex(cmdBytes));

                    cmdArray[num] = cmdBytes;
                    num += 1;
                }
            }
            // "no data" means every listed entry was skipped, so no request is sent.
            if ( num == 0){
                return "no data";
            }else {
                return "CMD_TOTA_CRASH_DUMP_PARAM_REQ";
            }





        } else if (data[0] == 0x01 && data[1] == 0x65) {//0x6501
            if (data.length < 8 || !hasCurrentCmd()) {
                return "role ERROR";
            }
            // The reply is accepted only when data[7] equals the current entry's role byte; the
            // crash file is always requested first.
            if (data[6]== (byte)0x01) {
                if (data[7] == cmdArray[cmdSendNum][4]) {
                    curFileType = CrashDumpConstants.TYPE_CRASH;
                    return "CMD_TOTA_CRASH_DUMP_PARAM_REQ_ID";
                }else {
                    return "role ERROR";
                }

            } else {
                Log.i(TAG, "handlerDviceResponeMsg: ++++reject");
                // On rejection the next entry is tried; past the last entry, the _ID status makes
                // the builder send 0x6505.
                cmdSendNum +=1;
                curFileType = CrashDumpConstants.TYPE_CRASH;
                if (!hasCurrentCmd()) {
                    return "CMD_TOTA_CRASH_DUMP_PARAM_REQ_ID";
                }
                return "CMD_TOTA_CRASH_DUMP_PARAM_REQ";
            }
        } else if (data[0] == 0x02 && data[1] == 0x65) {//0x6502
            if (data.length < 6 || !hasCurrentCmd()) {
                return null;
            }
            // The first 6 bytes are header; everything after them is appended to the current
            // entry's file.
            byte[] fileData = new byte[data.length-6];
            System.arraycopy(data, 6, fileData, 0, data.length-6);
            writeFile(fileData,context);
            return "CMD_TOTA_CRASH_DUMP_RECEIVED_ACK";
        } else if (data[0] == 0x04 && data[1] == 0x65) {//0x6504
            // A status byte of 0 at index 4 finishes one file. After crash comes log for the same
            // entry; after log, the next entry is selected again (0x6501) and starts with crash.
            if (data.length > 4 && data[4]== 0x00){
                if ( curFileType == CrashDumpConstants.TYPE_CRASH ){
                    curFileType = CrashDumpConstants.TYPE_LOG;

                }else {
                    curFileType = CrashDumpConstants.TYPE_CRASH;
                    cmdSendNum +=1;

                }
                // Trace with two entries: entry 0's crash ends, the type becomes log, and _ID
                // requests entry 0's log. When that log ends, the index becomes 1 with type crash,
                // so entry 1 is offered. After entry 1's log the index is 2, and _ID sends 0x6505.
                return curFileType == CrashDumpConstants.TYPE_CRASH && hasCurrentCmd() ? "CMD_TOTA_CRASH_DUMP_PARAM_REQ" : "CMD_TOTA_CRASH_DUMP_PARAM_REQ_ID";
            }else {
                return "6504 ERROR"+ArrayUtil.toHex(data);
            }
        } else if (data[0] == 0x06 && data[1] == 0x65) {//0x6506
            Log.i(TAG, "handlerDviceResponeMsg 0x56: ++++++");

        }
        return null;
    }


    private static void writeFile(byte[] buffer, Context context ) {
        // The name is curTime, then master or slave, then the entry id in hex, then crash or log,
        // plus .txt, so each role, id and type pair gets its own file.
        String cmdMaster = ( cmdArray[cmdSendNum][4]  == (byte)0x00 ) ? "master": "slave";
        String cmdId = ArrayUtil.toHex(new byte[]{cmdArray[cmdSendNum][5]}).replace(",","") ;
        String fileType = (curFileType  == CrashDumpConstants.TYPE_CRASH) ? "crash":"log";
        String fileName = curTime+"_"+cmdMaster+"_"+cmdId+"_"+fileType+".txt";
        String keyFileFolderName = (String) BlePreferenceUtil.get(context, CrashDumpConstants.KEY_FILE_FOLDER_NAME, "");

        try {
            //追加的方式
            flash_content_file_path = keyFileFolderName+fileName;
            zip_path = keyFileFolderName;
            try (FileOutputStream outputStream = new FileOutputStream(flash_content_file_path, true)) {
                outputStream.write(buffer);
                outputStream.flush();
            }
        } catch (IOException e) {
            Log.i(TAG, "ex" + e.getMessage().toString());
        }
    }


}
