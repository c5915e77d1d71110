/*
 * Checks that str2Int and str2Float return the given default on text they cannot parse, and how
 * stringFromArray joins elements.
 */
package com.milavia.panno.util;

import static com.milavia.panno.util.StringUtil.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void parsingFallsBackToDefaultAndArraysJoin() {
        assertEquals(42, str2Int("42", -1));
        assertEquals(-3, str2Int("-3", -1));
        // Space-padded, null, empty, decimal, non-numeric and out-of-range input all give the
        // default -1; 99999999999 is larger than the int maximum of 2147483647.
        for (String s : new String[]{" 7", null, "", "1.5", "99999999999", "x"}) assertEquals(s, -1, str2Int(s, -1));
        assertEquals(1.5f, str2Float("1.5", -1f), 0f);
        for (String s : new String[]{"x", null, ""}) assertEquals(s, -1f, str2Float(s, -1f), 0f);
        // Elements are joined with no separator, and a null or empty array gives an empty string.
        assertEquals("ab", stringFromArray(new String[]{"a", "b"}));
        assertEquals("", stringFromArray(null));
        assertEquals("", stringFromArray(new String[0]));
    }
}
