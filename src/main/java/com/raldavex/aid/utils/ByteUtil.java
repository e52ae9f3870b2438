package com.raldavex.aid.utils;

import com.talvazo.bessdk.utils.ArrayUtil;

import java.util.Locale;

/**
 * Hex text helpers for the device frames "FE cmd len payload check".
 */
public class ByteUtil {

    /**
     * Makes the frame to send: the hex text in upper case with a 2-byte check appended, the low
     * 16 bits of the sum of the frame's bytes as 4 hex digits.
     */
    public static String getCommand(String hex) {
        String frame = hex.toUpperCase(Locale.US);
        int sum = 0;
        for (byte b : hexStringToBytes(frame)) {
            sum += b & 0xFF;
        }
        return frame + String.format(Locale.US, "%04X", sum & 0xFFFF);
    }

    /**
     * Two hex digits (either case) per byte; throws NumberFormatException on anything else.
     */
    public static byte[] hexStringToBytes(String hex) {
        return ArrayUtil.toBytes(hex);
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Left-pads with "0" to two characters: "5" gives "05".
     */
    public static String supplementDigit(String hex) {
        return hex.length() < 2 ? "0" + hex : hex;
    }
}
