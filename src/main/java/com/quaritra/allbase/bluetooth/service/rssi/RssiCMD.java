/*
 * Builds the RSSI read request and turns device replies into readable records. RssiReadStart wraps
 * a one-byte payload in a CmdInfo under the RSSI opcode. receiveData strips a ten-byte prefix from
 * each reply, checks a seven-byte header, and decodes six AGC/RSSI groups plus a flag into a
 * semicolon-separated string. That string is stored in the static rssiinfo field before saveData
 * runs, because saveData reads the field rather than its argument and appends it to a CSV file and
 * a text file. Both file names share the static startTime prefix, which is fixed on the first
 * save.
 */
package com.quaritra.allbase.bluetooth.service.rssi;

import android.content.Context;
import android.util.Log;

import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.CmdInfo;
import com.quaritra.allbase.common.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RssiCMD {
    static String TAG = "RssiCMD";

    /**
     * Returns the encoded read request; the payload is the single byte 0x01 under
     * OP_TOTA_RSSI_READ_CMD.
     */
    public static byte[] RssiReadStart() {
        CmdInfo cmdInfo = new CmdInfo(RssiConstants.OP_TOTA_RSSI_READ_CMD, new byte[]{0x01});
        return cmdInfo.toBytes();
    }
    /**
     * Latest decoded record. It must be assigned before saveData runs, since saveData builds both
     * file lines from this field.
     */
    public static String rssiinfo ="";
    /**
     * Stays empty until the first save, then keeps that timestamp for the life of the process. All
     * later records go to the same pair of files, and each line starts with it.
     */
    static String startTime = "";
    public static String receiveData(byte[] data, Context context) {

        // Drops the first ten bytes of the reply, so info[0] is data[10]. A full decode reads up
        // to info[35], so it needs at least 46 bytes of data.
        byte[] info = new byte[data.length - 10];
        System.arraycopy(data, 10, info, 0, data.length - 10);
        Log.i(TAG, "receiveData: rssistart"+ArrayUtil.toHex(data));
        Log.i(TAG, "receiveData: info"+ArrayUtil.toHex(info));
        if (data.length > 4) {
            for (int i = 0; i < (data.length - 10); i++) {
                info[i] = data[i + 10];
            }
        }
        // Reached when the reply is exactly ten bytes long.
        if (info.length == 0) {
            return "no recv data";
        }
        // The signed info[0] is compared directly because 0x0b is below 128, while bytes such as
        // 0x90 are masked to 0..255 first. The three accepted headers differ only in info[4] (0x15
        // or 0x22) and info[6] (1 or 2), and all three decode the same layout.
        if ((info[0] == 0x0b) && ((int) info[1] & 0xff) == 0x90 && ((int) info[2] & 0xff) == 1 && ((int) info[3] & 0xff) == 0 && ((int) info[4] & 0xff) == 0x15 && ((int) info[5] & 0xff) == 0 && ((int) info[6] & 0xff) == 1) {

            // The groups start at info[7], 11, 17, 21, 25 and 31. Each holds an unsigned AGC byte,
            // then RSSI, max and min converted by getRssiValue. The groups at 11 and 25 also carry
            // a packet loss byte and an FA_IDX byte.
            int agc = (int) info[7] & 0xff;
            int rssi = ArrayUtil.getRssiValue(info[8]);
            Log.e("agc" + agc, "rssi" + rssi);

            // This local shadows the static rssiinfo, which only receives the finished string just
            // before saveData.
            String rssiinfo = "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[9]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[10]) + ";";


            agc = (int) info[11] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[12]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[13]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[14]) + ";PACKET LOSS RATE(%):" + ArrayUtil.getRssiValue(info[15]) + ";FA_IDX_LEFT:" + ArrayUtil.getRssiValue(info[16]) + ";";


            agc = (int) info[17] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[18]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[19]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[20]) + ";";


            agc = (int) info[21] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[22]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[23]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[24]) + ";";


            agc = (int) info[25] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[26]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[27]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[28]) + ";PACKET LOSS RATE(%):" + ArrayUtil.getRssiValue(info[29]) + ";FA_IDX_RIGHT:" + ArrayUtil.getRssiValue(info[30]) + ";";

            agc = (int) info[31] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[32]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[33]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[34]) + ";";

            // The flag in info[35] is the last field and has no trailing semicolon.
            rssiinfo = rssiinfo + "flag:" + ((int) info[35] & 0xff);
            // Copies the 29 bytes info[7] through info[35], which is everything after the header.
            byte[] filedata = new byte[29];
            System.arraycopy(info, 7, filedata, 0, 29);

            // Must come before saveData, which formats the static field and not filedata.
            RssiCMD.rssiinfo = rssiinfo;
            saveData(filedata,context);
            return rssiinfo;
        } else if ((info[0] == 0x0b) && ((int) info[1] & 0xff) == 0x90 && ((int) info[2] & 0xff) == 1 && ((int) info[3] & 0xff) == 0 && ((int) info[4] & 0xff) == 0x22 && ((int) info[5] & 0xff) == 0 && ((int) info[6] & 0xff) == 1) {

            int agc = (int) info[7] & 0xff;
            int rssi = ArrayUtil.getRssiValue(info[8]);
            Log.e("agc" + agc, "rssi" + rssi);

            String rssiinfo = "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[9]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[10]) + ";";


            agc = (int) info[11] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[12]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[13]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[14]) + ";PACKET LOSS RATE(%):" + ArrayUtil.getRssiValue(info[15]) + ";FA_IDX_LEFT:" + ArrayUtil.getRssiValue(info[16]) + ";";


            agc = (int) info[17] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[18]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[19]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[20]) + ";";


            agc = (int) info[21] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[22]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[23]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[24]) + ";";


            agc = (int) info[25] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[26]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[27]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[28]) + ";PACKET LOSS RATE(%):" + ArrayUtil.getRssiValue(info[29]) + ";FA_IDX_RIGHT:" + ArrayUtil.getRssiValue(info[30]) + ";";

            agc = (int) info[31] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[32]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[33]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[34]) + ";";

            rssiinfo = rssiinfo + "flag:" + ((int) info[35] & 0xff);

            byte[] filedata = new byte[29];
            System.arraycopy(info, 7, filedata, 0, 29);

            RssiCMD.rssiinfo = rssiinfo;

            saveData(filedata,context);

            return rssiinfo;
        } else if ((info[0] == 0x0b) && ((int) info[1] & 0xff) == 0x90 && ((int) info[2] & 0xff) == 1 && ((int) info[3] & 0xff) == 0 && ((int) info[4] & 0xff) == 0x22 && ((int) info[5] & 0xff) == 0 && ((int) info[6] & 0xff) == 2) {

            int agc = (int) info[7] & 0xff;
            int rssi = ArrayUtil.getRssiValue(info[8]);
            Log.e("agc" + agc, "rssi" + rssi);

            String rssiinfo = "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[9]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[10]) + ";";


            agc = (int) info[11] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[12]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[13]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[14]) + ";PACKET LOSS RATE(%):" + ArrayUtil.getRssiValue(info[15]) + ";FA_IDX_LEFT:" + ArrayUtil.getRssiValue(info[16]) + ";";


            agc = (int) info[17] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[18]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[19]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[20]) + ";";


            agc = (int) info[21] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[22]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[23]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[24]) + ";";


            agc = (int) info[25] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[26]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[27]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[28]) + ";PACKET LOSS RATE(%):" + ArrayUtil.getRssiValue(info[29]) + ";FA_IDX_RIGHT:" + ArrayUtil.getRssiValue(info[30]) + ";";

            agc = (int) info[31] & 0xff;
            rssi = ArrayUtil.getRssiValue(info[32]);
            Log.e("agc" + agc, "rssi" + rssi);

            rssiinfo = rssiinfo + "AGC:" + agc + ";RSSI:" + rssi + ";max_rssi:" + ArrayUtil.getRssiValue(info[33]) + ";min_rssi:" + ArrayUtil.getRssiValue(info[34]) + ";";

            rssiinfo = rssiinfo + "flag:" + ((int) info[35] & 0xff);

            byte[] filedata = new byte[29];
            System.arraycopy(info, 7, filedata, 0, 29);

            RssiCMD.rssiinfo = rssiinfo;
            saveData(filedata,context);
            return rssiinfo;
        }
        // Any other header gives "error". Like "no recv data", it is shorter than the 20
        // characters RssiService needs before it forwards a result.
        return "error";
    }

    /**
     * Appends the current rssiinfo to two files in RSSI_SAVE_FOLDER, both named after startTime.
     */
    private static void saveData(byte[] filedata, Context context) {
        FileUtils fileUtils = new FileUtils(context);
        if (startTime.length()==0){
            startTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date(System.currentTimeMillis()));
        }
        // Labels become commas and semicolons are dropped. For example,
        // "AGC:12;RSSI:-40;max_rssi:-30;min_rssi:-50;" becomes ",12,-40,-30,-50" after startTime.
        // The replace is case-sensitive, so "RSSI:" leaves "max_rssi:" and "min_rssi:" for their
        // own replaces.
        String text = startTime+rssiinfo+"\n";
        text = text.replace("AGC:",",");
        text = text.replace("RSSI:",",");
        text = text.replace("min_rssi:",",");
        text = text.replace("max_rssi:",",");
        text = text.replace(";","");
        // These labels contain no semicolon, so removing semicolons first does not stop them from
        // matching.
        text = text.replace("PACKET LOSS RATE(%):",",");
        text = text.replace("FA_IDX_LEFT:",",");
        text = text.replace("FA_IDX_RIGHT:",",");
        text = text.replace("flag:",",");

        fileUtils.HandleAnalyseFile(startTime+"_rssi_analyse.csv",RssiConstants.RSSI_SAVE_FOLDER,text);

        // The text report keeps the labels and turns each semicolon into a space.
        text = startTime+rssiinfo.replace(";"," ")+"\n";
        fileUtils.HandleFileReport(startTime+"_rssi.txt",RssiConstants.RSSI_SAVE_FOLDER,text);

    }


}
