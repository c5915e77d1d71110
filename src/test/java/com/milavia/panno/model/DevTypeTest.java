/*
 * Checks the DevType and DevChar lookups: a name or type from a numeric index, exact string
 * comparison through isEqual, and that the order and index values are distinct and cover their
 * range.
 */
package com.milavia.panno.model;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class DevTypeTest {
    @Test
    public void deviceTypeLookups() {
        assertEquals("abroad heater cooler", DevType.getDevNameByIndex(1031));
        assertNull(DevType.getDevNameByIndex(999));
        assertEquals(DevType.DEV_RS485_HEATER_FLOOR, DevType.getDevTypeByIndexStr("1032"));
        // Unknown, non-numeric, zero, null and space-padded strings all fall back to DEV_TYPE_MAX
        // rather than throwing.
        for (String s : new String[]{"999", "abc", "0", null, " 100"}) {
            assertEquals(s, DevType.DEV_TYPE_MAX, DevType.getDevTypeByIndexStr(s));
        }
        assertTrue(DevType.DEV_P2.isEqual("108"));
        // isEqual compares the text exactly, so a leading zero or null is no match.
        assertFalse(DevType.DEV_P2.isEqual("0108") || DevType.DEV_P2.isEqual(null));
        Set<Integer> orders = new HashSet<>();
        for (DevType t : DevType.values()) if (t != DevType.DEV_TYPE_MAX) orders.add(t.getOrder());
        // Every order from 0 through 22 must be used, and with exactly 23 distinct values none can
        // lie outside that range; DEV_TYPE_MAX is left out of the count.
        for (int i = 0; i <= 22; i++) assertTrue("order " + i, orders.contains(i));
        assertEquals(23, orders.size());
    }

    @Test
    public void characteristicLookups() {
        assertEquals("rotation speed", DevChar.getName(506));
        assertNull(DevChar.getName(999));
        assertTrue(DevChar.CHAR_LIGHT_BRIGHTNESS.isEqual("101"));
        for (String s : new String[]{"0101", " 101", null}) assertFalse(DevChar.CHAR_LIGHT_BRIGHTNESS.isEqual(s));
        Set<Integer> indexes = new HashSet<>();
        // Set.add returns false on a repeat, so this fails on the first characteristic whose index
        // is already taken.
        for (DevChar c : DevChar.values()) assertTrue(c.name(), indexes.add(c.getIndex()));
    }
}
