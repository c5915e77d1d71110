package com.milavia.panno.util;

import static com.milavia.panno.util.DataUtil.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {
    @Test
    public void md5AndHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5Encode("abc"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", md5Encode("a"));
        assertEquals("", md5Encode(""));
        assertEquals("", md5Encode(null));
        assertEquals("00010fab", bytesToHexString(new byte[]{0, 1, 15, (byte) 0xAB}));
        assertNull(bytesToHexString(new byte[0]));
        assertArrayEquals(new byte[]{0, 1, 15, (byte) 0xAB}, hexStringToBytes("00010fAb"));
        assertArrayEquals(new byte[]{0x1F}, hexStringToBytes("1f7"));
        assertNull(hexStringToBytes(""));
    }
}
