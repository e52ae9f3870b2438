package com.talvazo.bessdk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Byte helpers of the SDK. Multi-byte numbers are little-endian, as the device sends them.
 */
public class ArrayUtil {

    /** Two lower-case hex digits per byte, separated by ",", e.g. "0a,1b". */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; data != null && i < data.length; i++) {
            sb.append(i == 0 ? "" : ",").append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString();
    }

    public static byte[] int2byte(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /** The unsigned 4-byte number in the bytes (a flash address or size). */
    public static long getFloat(byte[] bytes) {
        return bytesToIntLittle(bytes) & 0xffffffffL;
    }

    public static double div(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static byte[] extractBytes(byte[] src, int offset, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(src, offset, bytes, 0, length);
        return bytes;
    }

    /** The signed value of a byte, as RSSI values in dBm are negative. */
    public static int getRssiValue(byte value) {
        return value;
    }

    public static float byte2float(byte[] bytes) {
        return Float.intBitsToFloat(bytesToIntLittle(bytes));
    }

    public static int bytesToIntLittle(byte[] bytes) {
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    public static short bytesToShortLittle(byte[] bytes) {
        return (short) ((bytes[0] & 0xff) | (bytes[1] & 0xff) << 8);
    }

    /** Hex text as typed ("0a 1b", "0x0a,0x1b", "a1b") reduced to its digits, even in count. */
    public static String str2HexStr(String text) {
        String hex = text.replaceAll("0[xX]", "").replaceAll("[^0-9a-fA-F]", "");
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
