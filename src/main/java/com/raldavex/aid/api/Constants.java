/*
 * Shared constants, implicitly public static final: the server base URL, two category numbers, 256
 * four-character point codes and two status numbers. The point codes form sixteen groups, led by
 * the hex pairs 01 through 10, and each group holds low pairs 01 through 10 in hex; every name
 * repeats its value. The codes are uppercase hex strings, so equals comparisons are
 * case-sensitive, and "010a" would not match POINT_010A.
 */
package com.raldavex.aid.api;

public interface Constants {

    /**
     * 服务器接口地址
     */
    String BASE_URL="http://203.0.113.10:7001/";


    //大类别
    int TYPE_ONE = 1;
    /**
     * TYPE_ONE and TYPE_TWO are plain ints, unrelated to the string point codes.
     */
    int TYPE_TWO = 2;

    //点位
    String POINT_0101 = "0101";
    /**
     * Within a group the low pair counts 01 to 09, then 0A to 0F, then 10, so POINT_010A is the
     * tenth entry and POINT_0110 the sixteenth.
     */
    String POINT_0102 = "0102";
    String POINT_0103 = "0103";
    String POINT_0104 = "0104";
    String POINT_0105 = "0105";
    String POINT_0106 = "0106";
    String POINT_0107 = "0107";
    String POINT_0108 = "0108";
    String POINT_0109 = "0109";
    String POINT_010A = "010A";
    String POINT_010B = "010B";
    String POINT_010C = "010C";
    String POINT_010D = "010D";
    String POINT_010E = "010E";
    String POINT_010F = "010F";
    String POINT_0110 = "0110";

    /**
     * Group 02 repeats group 01's low pairs, and only the leading pair changes, so POINT_0203 and
     * POINT_0103 differ only in their first two characters.
     */
    String POINT_0201 = "0201";
    String POINT_0202 = "0202";
    String POINT_0203 = "0203";
    String POINT_0204 = "0204";
    String POINT_0205 = "0205";
    String POINT_0206 = "0206";
    String POINT_0207 = "0207";
    String POINT_0208 = "0208";
    String POINT_0209 = "0209";
    String POINT_020A = "020A";
    String POINT_020B = "020B";
    String POINT_020C = "020C";
    String POINT_020D = "020D";
    String POINT_020E = "020E";
    String POINT_020F = "020F";
    String POINT_0210 = "0210";

    /**
     * Because every code has exactly four uppercase digits, the strings sort in the same order as
     * their hex values, e.g. "030F" sorts before "0310".
     */
    String POINT_0301 = "0301";
    String POINT_0302 = "0302";
    String POINT_0303 = "0303";
    String POINT_0304 = "0304";
    String POINT_0305 = "0305";
    String POINT_0306 = "0306";
    String POINT_0307 = "0307";
    String POINT_0308 = "0308";
    String POINT_0309 = "0309";
    String POINT_030A = "030A";
    String POINT_030B = "030B";
    String POINT_030C = "030C";
    String POINT_030D = "030D";
    String POINT_030E = "030E";
    String POINT_030F = "030F";
    String POINT_0310 = "0310";

    /**
     * Read as a hex number, each code equals its leading pair times 256 plus its low pair;
     * POINT_0405 is 0x0405 = 1029.
     */
    String POINT_0401 = "0401";
    String POINT_0402 = "0402";
    String POINT_0403 = "0403";
    String POINT_0404 = "0404";
    String POINT_0405 = "0405";
    String POINT_0406 = "0406";
    String POINT_0407 = "0407";
    String POINT_0408 = "0408";
    String POINT_0409 = "0409";
    String POINT_040A = "040A";
    String POINT_040B = "040B";
    String POINT_040C = "040C";
    String POINT_040D = "040D";
    String POINT_040E = "040E";
    String POINT_040F = "040F";
    String POINT_0410 = "0410";

    /**
     * Integer.parseInt(POINT_0510, 16) gives 0x0510 = 1296, the largest code of group 05.
     */
    String POINT_0501 = "0501";
    String POINT_0502 = "0502";
    String POINT_0503 = "0503";
    String POINT_0504 = "0504";
    String POINT_0505 = "0505";
    String POINT_0506 = "0506";
    String POINT_0507 = "0507";
    String POINT_0508 = "0508";
    String POINT_0509 = "0509";
    String POINT_050A = "050A";
    String POINT_050B = "050B";
    String POINT_050C = "050C";
    String POINT_050D = "050D";
    String POINT_050E = "050E";
    String POINT_050F = "050F";
    String POINT_0510 = "0510";

    /**
     * In POINT_060C the low pair 0C is 12, so it is the twelfth code of group 06.
     */
    String POINT_0601 = "0601";
    String POINT_0602 = "0602";
    String POINT_0603 = "0603";
    String POINT_0604 = "0604";
    String POINT_0605 = "0605";
    String POINT_0606 = "0606";
    String POINT_0607 = "0607";
    String POINT_0608 = "0608";
    String POINT_0609 = "0609";
    String POINT_060A = "060A";
    String POINT_060B = "060B";
    String POINT_060C = "060C";
    String POINT_060D = "060D";
    String POINT_060E = "060E";
    String POINT_060F = "060F";
    String POINT_0610 = "0610";

    /**
     * The codes of group 07 can be built as String.format("%02X%02X", 7, n) for n from 1 to 16; n
     * = 11 gives "070B".
     */
    String POINT_0701 = "0701";
    String POINT_0702 = "0702";
    String POINT_0703 = "0703";
    String POINT_0704 = "0704";
    String POINT_0705 = "0705";
    String POINT_0706 = "0706";
    String POINT_0707 = "0707";
    String POINT_0708 = "0708";
    String POINT_0709 = "0709";
    String POINT_070A = "070A";
    String POINT_070B = "070B";
    String POINT_070C = "070C";
    String POINT_070D = "070D";
    String POINT_070E = "070E";
    String POINT_070F = "070F";
    String POINT_0710 = "0710";

    /**
     * POINT_0801, the first code of group 08, is 0x0801 = 2049.
     */
    String POINT_0801 = "0801";
    String POINT_0802 = "0802";
    String POINT_0803 = "0803";
    String POINT_0804 = "0804";
    String POINT_0805 = "0805";
    String POINT_0806 = "0806";
    String POINT_0807 = "0807";
    String POINT_0808 = "0808";
    String POINT_0809 = "0809";
    String POINT_080A = "080A";
    String POINT_080B = "080B";
    String POINT_080C = "080C";
    String POINT_080D = "080D";
    String POINT_080E = "080E";
    String POINT_080F = "080F";
    String POINT_0810 = "0810";

    /**
     * Group 09 is the last whose leading pair is made only of decimal digits; the next group is
     * 0A, not 10.
     */
    String POINT_0901 = "0901";
    String POINT_0902 = "0902";
    String POINT_0903 = "0903";
    String POINT_0904 = "0904";
    String POINT_0905 = "0905";
    String POINT_0906 = "0906";
    String POINT_0907 = "0907";
    String POINT_0908 = "0908";
    String POINT_0909 = "0909";
    String POINT_090A = "090A";
    String POINT_090B = "090B";
    String POINT_090C = "090C";
    String POINT_090D = "090D";
    String POINT_090E = "090E";
    String POINT_090F = "090F";
    String POINT_0910 = "0910";

    /**
     * Group 0A follows 09 because the leading pair counts in hex: 0x09 + 1 = 0x0A.
     */
    String POINT_0A01 = "0A01";
    String POINT_0A02 = "0A02";
    String POINT_0A03 = "0A03";
    String POINT_0A04 = "0A04";
    String POINT_0A05 = "0A05";
    String POINT_0A06 = "0A06";
    String POINT_0A07 = "0A07";
    String POINT_0A08 = "0A08";
    String POINT_0A09 = "0A09";
    String POINT_0A0A = "0A0A";
    String POINT_0A0B = "0A0B";
    String POINT_0A0C = "0A0C";
    String POINT_0A0D = "0A0D";
    String POINT_0A0E = "0A0E";
    String POINT_0A0F = "0A0F";
    String POINT_0A10 = "0A10";

    /**
     * The leading pair 0x0B = 11 makes this the eleventh group; POINT_0B01 is 0x0B01 = 2817.
     */
    String POINT_0B01 = "0B01";
    String POINT_0B02 = "0B02";
    String POINT_0B03 = "0B03";
    String POINT_0B04 = "0B04";
    String POINT_0B05 = "0B05";
    String POINT_0B06 = "0B06";
    String POINT_0B07 = "0B07";
    String POINT_0B08 = "0B08";
    String POINT_0B09 = "0B09";
    String POINT_0B0A = "0B0A";
    String POINT_0B0B = "0B0B";
    String POINT_0B0C = "0B0C";
    String POINT_0B0D = "0B0D";
    String POINT_0B0E = "0B0E";
    String POINT_0B0F = "0B0F";
    String POINT_0B10 = "0B10";

    /**
     * Adjacent codes in a group step by one in hex, including the step from POINT_0C0F to
     * POINT_0C10, which is 3087 to 3088.
     */
    String POINT_0C01 = "0C01";
    String POINT_0C02 = "0C02";
    String POINT_0C03 = "0C03";
    String POINT_0C04 = "0C04";
    String POINT_0C05 = "0C05";
    String POINT_0C06 = "0C06";
    String POINT_0C07 = "0C07";
    String POINT_0C08 = "0C08";
    String POINT_0C09 = "0C09";
    String POINT_0C0A = "0C0A";
    String POINT_0C0B = "0C0B";
    String POINT_0C0C = "0C0C";
    String POINT_0C0D = "0C0D";
    String POINT_0C0E = "0C0E";
    String POINT_0C0F = "0C0F";
    String POINT_0C10 = "0C10";

    /**
     * The same low pair in the next group lies 256 higher, e.g. 0x0E01 - 0x0D01 = 256.
     */
    String POINT_0D01 = "0D01";
    String POINT_0D02 = "0D02";
    String POINT_0D03 = "0D03";
    String POINT_0D04 = "0D04";
    String POINT_0D05 = "0D05";
    String POINT_0D06 = "0D06";
    String POINT_0D07 = "0D07";
    String POINT_0D08 = "0D08";
    String POINT_0D09 = "0D09";
    String POINT_0D0A = "0D0A";
    String POINT_0D0B = "0D0B";
    String POINT_0D0C = "0D0C";
    String POINT_0D0D = "0D0D";
    String POINT_0D0E = "0D0E";
    String POINT_0D0F = "0D0F";
    String POINT_0D10 = "0D10";

    /**
     * Codes with letters in both pairs, such as POINT_0E0A, keep A to F uppercase like every other
     * group.
     */
    String POINT_0E01 = "0E01";
    String POINT_0E02 = "0E02";
    String POINT_0E03 = "0E03";
    String POINT_0E04 = "0E04";
    String POINT_0E05 = "0E05";
    String POINT_0E06 = "0E06";
    String POINT_0E07 = "0E07";
    String POINT_0E08 = "0E08";
    String POINT_0E09 = "0E09";
    String POINT_0E0A = "0E0A";
    String POINT_0E0B = "0E0B";
    String POINT_0E0C = "0E0C";
    String POINT_0E0D = "0E0D";
    String POINT_0E0E = "0E0E";
    String POINT_0E0F = "0E0F";
    String POINT_0E10 = "0E10";

    /**
     * Group 0F is the last with a leading zero; POINT_0F10 is 0x0F10 = 3856.
     */
    String POINT_0F01 = "0F01";
    String POINT_0F02 = "0F02";
    String POINT_0F03 = "0F03";
    String POINT_0F04 = "0F04";
    String POINT_0F05 = "0F05";
    String POINT_0F06 = "0F06";
    String POINT_0F07 = "0F07";
    String POINT_0F08 = "0F08";
    String POINT_0F09 = "0F09";
    String POINT_0F0A = "0F0A";
    String POINT_0F0B = "0F0B";
    String POINT_0F0C = "0F0C";
    String POINT_0F0D = "0F0D";
    String POINT_0F0E = "0F0E";
    String POINT_0F0F = "0F0F";
    String POINT_0F10 = "0F10";

    /**
     * Group 10 is the sixteenth, with leading pair 0x10 = 16; POINT_1010 = 0x1010 = 4112 is the
     * largest point code.
     */
    String POINT_1001 = "1001";
    String POINT_1002 = "1002";
    String POINT_1003 = "1003";
    String POINT_1004 = "1004";
    String POINT_1005 = "1005";
    String POINT_1006 = "1006";
    String POINT_1007 = "1007";
    String POINT_1008 = "1008";
    String POINT_1009 = "1009";
    String POINT_100A = "100A";
    String POINT_100B = "100B";
    String POINT_100C = "100C";
    String POINT_100D = "100D";
    String POINT_100E = "100E";
    String POINT_100F = "100F";
    String POINT_1010 = "1010";

    //错误码
    int OK = 200;
    /**
     * The two error-code numbers are ints kept apart from the point strings; OUT_TIME is negative,
     * so it never equals OK.
     */
    int OUT_TIME = -100;

}
