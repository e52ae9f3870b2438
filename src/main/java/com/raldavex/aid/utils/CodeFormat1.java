package com.raldavex.aid.utils;

/**
 * Bytes to upper-case hex text (replies are matched against "FE", "FF").
 */
public class CodeFormat1 {

    public static String bytesToHexString(byte[] bytes) {
        return ByteUtil.bytesToHexString(bytes);
    }
}
