/*
 * Builds the RSSI read request and decodes the device's reply into a readable report, saving each
 * decoded reply to files. receiveData skips a 10-byte prefix, checks a fixed 7-byte header and
 * reads 42 bytes of per-link signal and timing fields. It stores the text in rssiinfo and then
 * calls saveData, which turns that text into a CSV row and a plain-text row. All state is static,
 * and startTime is fixed on the first save, so later rows in the same process go to the same pair
 * of files.
 */
package com.quaritra.allbase.bluetooth.service.rssiextend;

import static com.quaritra.allbase.bluetooth.service.rssiextend.RssiExtendConstants.OP_TOTA_RSSI_READ_CMD;
import static com.quaritra.allbase.bluetooth.service.rssiextend.RssiExtendConstants.RSSI_SAVE_FOLDER;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.talvazo.bessdk.utils.ArrayUtil;
import com.talvazo.bessdk.utils.CmdInfo;
import com.quaritra.allbase.common.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RssiExtendCMD {

    static String TAG = "RssiCMD";

    /**
     * Last report built by receiveData; saveData builds both file rows from this field, so it must
     * be assigned before saveData runs.
     */
    public static String  rssiinfo="";

    /**
     * Empty until the first saveData call sets it to the current time; after that it stays fixed
     * and prefixes both file names.
     */
    static String startTime = "";


    // Builds the RSSI read request
    public static byte[] RssiReadStart() {
        // The payload is the single byte 0x01, wrapped with the RSSI read opcode in CmdInfo.
        byte[] rssi = new byte[1];
        rssi[0] = 0x01;
        CmdInfo cmd = new CmdInfo(OP_TOTA_RSSI_READ_CMD, rssi);
        return cmd.toBytes();
    }

    /**
     * Returns "no recv data" when the buffer has 10 bytes or fewer, and "tota error" when the
     * payload is under 49 bytes or its header differs; otherwise it returns the full report.
     */
    @SuppressLint("LongLogTag")
    public static String  receiveData(byte[] receiveBuff, Context ctx) {
        byte[] sampleRefBytes = new byte[4];
        byte[] mobileDiffBytes = new byte[4];
        byte[] twsDiffBytes = new byte[4];
        byte[] lErrorSumBytes = new byte[2];
        byte[] lTotalSumBytes = new byte[2];
        byte[] rErrorSumBytes = new byte[2];
        byte[] rTotalSumBytes = new byte[2];
        // The payload starts at offset 10, and the max with 0 avoids a negative array size for
        // short buffers; for example, a 59-byte reply gives a 49-byte info.
        byte[] info = new byte[Math.max(receiveBuff.length - 10, 0)];
        if (info.length > 0) {
            System.arraycopy(receiveBuff, 10, info, 0, info.length);
        }
        Log.i(TAG, "receiveData: rssistart"+ArrayUtil.toHex(receiveBuff));
        Log.i(TAG, "receiveData: info"+ArrayUtil.toHex( info));
        if (receiveBuff.length > 4) {
            for (int i = 0; i < receiveBuff.length - 10; i++) {
                info[i] = receiveBuff[i + 10];
            }
        }

        if (info.length == 0) {
            return "no recv data";
        } else {

            // 49 bytes are needed because the last field read is info[48]; if the check fails,
            // nothing is parsed or saved.
            if (info.length < 49 || info[0] != 11 || (info[1] & 0xff) != 0x90 || (info[2] & 0xff) != 0x01 || (info[3] & 0xff) != 0x00 || (info[4] & 0xff) != 21 || (info[5] & 0xff) != 0x00|| (info[6] & 0xff) != 0x00) {
                return "tota error";
            }

            // Each link block is four bytes: AGC as an unsigned byte, then current, max and min
            // RSSI through getRssiValue. Links l0 and l1 fill info[7..14], and r0 and r1 fill
            // info[16..23].
            int l0_agc_t = (info[7] & 0xff);
            int l0_rssi_t = ArrayUtil.getRssiValue(info[8]);
            Log.e("agc" + l0_agc_t, "rssi" + l0_rssi_t);

            String l0_info = "";
            l0_info = l0_info + "AGC:" + l0_agc_t + ";" + "RSSI:" + l0_rssi_t + ";";
            int l0_max = ArrayUtil.getRssiValue(info[9]);
            l0_info = l0_info + "max_rssi:" + l0_max + ";";
            int l0_min = ArrayUtil.getRssiValue(info[10]);
            l0_info = l0_info + "min_rssi:" + l0_min + ";";

            int l1_agc_t = (info[11] & 0xff);
            int l1_rssi_t = ArrayUtil.getRssiValue(info[12]);
            Log.e("agc" + l1_agc_t, "rssi" + l1_rssi_t);
            l0_info = l0_info + "AGC:" + l1_agc_t + ";" + "RSSI:" + l1_rssi_t + ";";

            int l1_max = ArrayUtil.getRssiValue(info[13]);
            l0_info = l0_info + "max_rssi:" + l1_max + ";";
            int l1_min = ArrayUtil.getRssiValue(info[14]);
            l0_info = l0_info + "min_rssi:" + l1_min + ";";

            // One byte follows each pair of link blocks, at info[15] and info[24].
            int retransmmit_late = ArrayUtil.getRssiValue(info[15]);
            l0_info = l0_info + "PACKET LOSS RATE(%):" + retransmmit_late + ";";
            int r0_agc_t = (info[16] & 0xff);
            int r0_rssi_t = ArrayUtil.getRssiValue(info[17]);
            Log.e("agc" + r0_agc_t, "rssi" + r0_rssi_t);
            l0_info = l0_info + "AGC:" + r0_agc_t + ";" + "RSSI:" + r0_rssi_t + ";";

            int r0_max = ArrayUtil.getRssiValue(info[18]);
            l0_info = l0_info + "max_rssi:" + r0_max + ";";
            int r0_min = ArrayUtil.getRssiValue(info[19]);
            l0_info = l0_info + "min_rssi:" + r0_min + ";";

            int r1_agc_t = (info[20] & 0xff);
            int r1_rssi_t = ArrayUtil.getRssiValue(info[21]);
            Log.e("agc" + r1_agc_t, "rssi" + r1_rssi_t);
            l0_info = l0_info + "AGC:" + r1_agc_t + ";" + "RSSI:" + r1_rssi_t + ";";

            int r1_max = ArrayUtil.getRssiValue(info[22]);
            l0_info = l0_info + "max_rssi:" + r1_max + ";";
            int r1_min = ArrayUtil.getRssiValue(info[23]);
            l0_info = l0_info + "min_rssi:" + r1_min + ";";

            int retransmmit_late1 = ArrayUtil.getRssiValue(info[24]);
            l0_info = l0_info + "PACKET LOSS RATE(%):" + retransmmit_late1 + ";";

            // info[25] to info[28] are unsigned single bytes; only flag joins the semicolon part,
            // and the others go into extraInfo.
            int flag = (info[25] & 0xff);
            l0_info = l0_info + "flag:" + flag + ";";
            int fa_gain  = (info[26] & 0xff);
            int L_buffer_size  = (info[27] & 0xff);
            int R_buffer_size = (info[28] & 0xff);
            // The multi-byte fields follow in order: a 4-byte float, two 4-byte ints and four
            // 2-byte values, ending at info[48].
            sampleRefBytes[0] = info[29];
            sampleRefBytes[1] = info[30];
            sampleRefBytes[2] = info[31];
            sampleRefBytes[3] = info[32];
            float sample_ref = ArrayUtil.byte2float(sampleRefBytes);

            mobileDiffBytes[0] = info[33];
            mobileDiffBytes[1] = info[34];
            mobileDiffBytes[2] = info[35];
            mobileDiffBytes[3] = info[36];
            int mobile_diff_us = ArrayUtil.bytesToIntLittle(mobileDiffBytes);

            twsDiffBytes[0] = info[37];
            twsDiffBytes[1] = info[38];
            twsDiffBytes[2] = info[39];
            twsDiffBytes[3] = info[40];
            int tws_diff_us = ArrayUtil.bytesToIntLittle(twsDiffBytes);


            lErrorSumBytes[0] = info[41];
            lErrorSumBytes[1] = info[42];
            int L_error_sum  = ArrayUtil.bytesToShortLittle(lErrorSumBytes);


            lTotalSumBytes[0] = info[43];
            lTotalSumBytes[1] = info[44];
            int L_Total_sum  = ArrayUtil.bytesToShortLittle(lTotalSumBytes);

            rErrorSumBytes[0] = info[45];
            rErrorSumBytes[1] = info[46];
            int R_error_sum  = ArrayUtil.bytesToShortLittle(rErrorSumBytes);

            rTotalSumBytes[0] = info[47];
            rTotalSumBytes[1] = info[48];
            int R_Total_sum  = ArrayUtil.bytesToShortLittle(rTotalSumBytes);

            // Uses " = " and newlines instead of colon labels, so saveData's label replacements
            // leave these fields as they are.
            String extraInfo  = "extra data:\n"+"fa gain = "+fa_gain+"\n"+" L_buffer_size = "+L_buffer_size+"\n"+" R_buffer_size = "+R_buffer_size+"\n"+" sample_ref = "+sample_ref+"\n"+" mobile_diff_us =  "+mobile_diff_us+"\n"+" tws_diff_us = "+tws_diff_us+"\n"+" L_error_sum = "+L_error_sum+"\n"+" L_Total_sum = "+L_Total_sum+"\n"+" R_error_sum ="+R_error_sum+"\n"+" R_Total_sum = "+R_Total_sum;

            l0_info = l0_info + extraInfo;
            // The 42 bytes from info[7] to info[48] cover exactly the span every field above was
            // read from.
            byte[] rawData=new byte[42];
            System.arraycopy(info,7,rawData,0,42);
            rssiinfo = l0_info;
            saveData(rawData,ctx);

            return l0_info;
        }
    }

    /**
     * Writes the latest report as a CSV row to the startTime_rssi_analyse.csv file and as text to
     * the startTime_rssi.txt file, both under RSSI_SAVE_FOLDER.
     */
    private static void saveData(byte[] rawData, Context ctx){
        FileUtils fileUtils = new FileUtils(ctx);
        if(startTime.length() == 0){
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
            startTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        }
        // Each label becomes a comma and semicolons are dropped, so "AGC:40;RSSI:-60;" becomes
        // ",40,-60". replace is case-sensitive, so "RSSI:" does not match "min_rssi:" or
        // "max_rssi:".
        String csv = startTime + rssiinfo + "\n";
        csv = csv.replace("AGC:", ",");
        csv = csv.replace("RSSI:", ",");
        csv = csv.replace("min_rssi:", ",");
        csv = csv.replace("max_rssi:", ",");
        csv = csv.replace(";", "");
        csv = csv.replace("PACKET LOSS RATE(%):", ",");
        csv = csv.replace("flag:", ",");
        csv = csv.replace("extra data:\n", ",");

        fileUtils.RssiextendAnalyseFile(startTime + "_rssi_analyse.csv", RSSI_SAVE_FOLDER,csv);
        // The text report keeps its labels and only turns semicolons into spaces.
        String report = startTime + rssiinfo.replace(";", " ") + "\n";


        fileUtils.HandleFileReport(startTime + "_rssi.txt", RSSI_SAVE_FOLDER,report);
    }
}
