/*
 * Enumerates device types, each carrying a display name, a numeric index used as the external
 * code, and a separate order value. The static lookups scan every constant in declaration order
 * and compare by index. getDevNameByIndex returns null when nothing matches, while
 * getDevTypeByIndexStr parses a string and falls back to DEV_TYPE_MAX. The setters change fields
 * on the shared enum constants, so any change is seen by every later lookup.
 */
package com.milavia.panno.model;

import com.milavia.panno.util.StringUtil;

/**
 * mqtt device type enum management,
 * the index is defind for communication with other peer, like web and pc.
 */
public enum DevType {
    DEV_DALI_LIGHT("dali single light", 100, 11),
    DEV_DALI_GROUP("dali group light", 101, 12),
    DEV_DALI_BOARDCAST("dali boardcast", 102, 13),
    DEV_RS485_HEATER_COOLER("heater cooler", 103, 5),
    /**
     * Indexes 1030 to 1032 sit outside the 100 to 121 run; lookups match exact values, so their
     * position among the constants does not matter.
     */
    DEV_RS485_HEATER_COOLER_INTERNAL("internal heater cooler", 1030, 6),
    DEV_RS485_HEATER_COOLER_ABROAD("abroad heater cooler", 1031, 7),
    DEV_RS485_HEATER_FLOOR("heater floor", 1032, 9),
    DEV_RS485_SHADES("shades", 104, 10),
    DEV_RS485_AIR_PURIFIER("purifier", 105, 8),
    DEV_DMX_LIGHT("dmx light", 106, 14),
    DEV_KNX_SWITCH("knx switch", 107, 15),

    //p2 device type
    DEV_P2("p2 pannel", 108, 0),
    DEV_TYPE_P2_TEMP_SENSOR("p2 temp sensor", 111, 1),
    DEV_TYPE_P2_HUMIDITY_SENSOR("p2 humidity sensor", 112, 2),
    DEV_TYPE_P2_AIR_QUALITY_SENSOR("p2 air quality sensor", 113, 3),
    DEV_TYPE_P2_LIGHT_SENSOR("p2 light sensor", 114, 4),

    DEV_TYPE_P2_LIGHT_SWITCH("light switch", 115, 18),
    DEV_TYPE_P2_CONTACT_SENSOR("contact sensor", 116, 19),
    DEV_TYPE_P2_MOTION_SENSOR("motion sensor", 117, 20),
    DEV_TYPE_P2_ALARM("alarm", 118, 21),

    DEV_TYPE_KNX_OUTLET("outlet", 119, 22),
    DEV_TYPE_KNX_DOOR("knx door", 120, 16),
    DEV_TYPE_P2_PUSH_WINDOW("p2 push window", 121, 17),

    /**
     * Sentinel returned by getDevTypeByIndexStr for any unmatched input, as well as the real match
     * for "1000".
     */
    DEV_TYPE_MAX("dev type max", 1000, 100);

    private String name;
    private int index;
    /**
     * Order differs from ordinal(): DEV_P2 is declared twelfth (ordinal 11) but has order 0.
     */
    private int order;

    DevType(String name, int index, int order) {
        this.name = name;
        this.index = index;
        this.order = order;
    }

    public static String getDevNameByIndex(int index) {
        for (DevType type : DevType.values()) {
            if (type.getIndex() == index) {
                return type.name;
            }
        }
        return null;
    }

    public static DevType getDevTypeByIndexStr(String indexStr) {
        for (DevType type : DevType.values()) {
            // The string is parsed again for each constant; if str2Int gives back its default 0,
            // nothing matches because no constant has index 0, so DEV_TYPE_MAX results.
            if (type.getIndex() == StringUtil.str2Int(indexStr, 0)) {
                return type;
            }
        }
        return DEV_TYPE_MAX;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Mutates the singleton constant, changing what both static lookups and isEqual match from
     * then on.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Compares against the plain decimal form, so "100" matches DEV_DALI_LIGHT but "0100" or "
     * 100" does not.
     */
    public boolean isEqual(String index) {
        return String.valueOf(this.index).equals(index);
    }

    public static void main(String args[]) {
        System.out.println(DEV_DALI_LIGHT.getIndex() + " | " + DEV_DALI_LIGHT.getName());

        DevType devType = DEV_DALI_LIGHT;
        for (DevType type : DevType.values()) {
        }
        // ordinal() is the declaration position (0 for DEV_DALI_LIGHT), unrelated to index 100 or
        // order 11.
        System.out.println(devType.name + " | " + devType.ordinal() + "  | " + devType.toString());
    }
}
