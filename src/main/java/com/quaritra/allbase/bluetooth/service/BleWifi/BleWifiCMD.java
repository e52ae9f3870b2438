/*
 * Static settings for a flash read: a package length of 640, its byte form from
 * ArrayUtil.int2byte, and four-byte buffers for info, total length and address.
 */
package com.quaritra.allbase.bluetooth.service.BleWifi;

import com.talvazo.bessdk.utils.ArrayUtil;

public class BleWifiCMD {
    static int       packagelength     = 640;

    static byte[]    flashdatainfo      = new byte[4];

    static byte[]    flashtotallength   = new byte[4];

    static byte[]    curlength          = ArrayUtil.int2byte(packagelength);;

    static byte[]    curaddress         = new byte[4];

    private static int         dumpTimes  = 0;

    static String      startTime = "";

}
