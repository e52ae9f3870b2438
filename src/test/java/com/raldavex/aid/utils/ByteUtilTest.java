/*
 * Checks that getCommand uppercases the hex and appends the 16-bit byte sum.
 */
package com.raldavex.aid.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteUtilTest {

    @Test
    public void getCommandUppercasesAndAppendsByteSum() {
        // FE 06 00 02 3C 50: 254 + 6 + 0 + 2 + 60 + 80 = 402 = 0x0192
        assertEquals("FE0600023C500192", ByteUtil.getCommand("FE0600023c50"));
        // FE 01 00 00: 254 + 1 = 255 = 0x00FF.
        assertEquals("FE01000000FF", ByteUtil.getCommand("FE010000"));
    }
}
