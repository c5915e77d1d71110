/*
 * Comparators that order accessories by the sort order of their DevType, action sets by the
 * ordinal of their type, and room names by the Hanyu Pinyin of their first character using
 * pinyin4j. RoomComparator handles empty names before delegating to StringComparator.
 */
package com.milavia.panno.helper;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Room;
import com.milavia.panno.model.DevType;
import com.milavia.panno.util.StringUtil;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ComparatorHelper {
    public static class AccessoryComparator implements Comparator<Accessory> {
        /**
         * Looks up each accessory's DevType from its model string and compares their getOrder
         * values. Equal orders return 0, so a stable sort keeps those accessories in input order.
         */
        public int compare(Accessory a1, Accessory a2) {
            DevType type1 = DevType.getDevTypeByIndexStr(a1.model);
            DevType type2 = DevType.getDevTypeByIndexStr(a2.model);
            if (type1.getOrder() > type2.getOrder()) {
                return 1;
            } else if (type1.getOrder() < type2.getOrder()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public static class ActionSetComparator implements Comparator<ActionSet> {
        public int compare(ActionSet a1, ActionSet a2) {
            // The order follows the declaration order of the type enum, not any value that the
            // enum carries.
            if (a1.type.ordinal() < a2.type.ordinal()) {
                return -1;
            } else if (a1.type.ordinal() > a2.type.ordinal()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public static class RoomComparator implements Comparator<Room> {
        public int compare(Room r1, Room r2) {
            // Rooms with an empty name come first and compare equal to each other. This also keeps
            // StringComparator's charAt(0) from throwing on an empty name.
            if (r1.name.equals("") || r2.name.equals("")) {
                return r1.name.compareTo(r2.name);
            }
            return new StringComparator().compare(r1.name, r2.name);
        }
    }

    public static class StringComparator implements Comparator<String> {
        public int compare(String s1, String s2) {
            // Only the first characters are compared, so "北京" and "北海" compare equal. Both strings
            // must be non-empty, or charAt throws.
            char c1 = s1.charAt(0);
            char c2 = s2.charAt(0);
            String pyStr1 = StringUtil.stringFromArray(PinyinHelper.toHanyuPinyinStringArray(c1));
            String pyStr2 = StringUtil.stringFromArray(PinyinHelper.toHanyuPinyinStringArray(c2));
            return pyStr1.compareTo(pyStr2);
        }
    }
}
