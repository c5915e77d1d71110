/*
 * Holds a scene as plain serializable data: a name, the home it belongs to, a type and the actions
 * it applies. Each action names a device by deviceId and serialId and gives the target value for
 * one characteristic. The type enum turns its code text back into a constant through fromValue.
 */
package com.milavia.homekit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 场景：一组对设备特性的目标设置
 */
public class ActionSet implements Serializable {
    public String name = "";
    public String homeName = "";
    public HMActionSetType type = HMActionSetType.HMActionSetTypeUserDefined;
    public List<Action> actions = new ArrayList<>();

    /**
     * 场景中的一个动作：把某设备的某个特性设为目标值
     */
    public static class Action implements Serializable {
        public String deviceId = "";
        public String serialId = "";
        public String devName = "";
        public String targetValue = "";
        public Characteristic characteristic;
    }

    public enum HMActionSetType {
        HMActionSetTypeWakeUp("HMActionSetTypeWakeUp"),
        HMActionSetTypeHomeDeparture("HMActionSetTypeHomeDeparture"),
        HMActionSetTypeHomeArrival("HMActionSetTypeHomeArrival"),
        HMActionSetTypeSleep("HMActionSetTypeSleep"),
        HMActionSetTypeUserDefined("HMActionSetTypeUserDefined");

        private String code;

        HMActionSetType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Exact match on the code; unknown or null text gives HMActionSetTypeUserDefined.
         */
        public static HMActionSetType fromValue(String value) {
            for (HMActionSetType type : values()) {
                // equals is called on the constant's code, so matching is exact and
                // case-sensitive: "HMActionSetTypeSleep" gives HMActionSetTypeSleep, while "sleep"
                // gives HMActionSetTypeUserDefined.
                if (type.getCode().equals(value)) {
                    return type;
                }
            }
            return HMActionSetTypeUserDefined;
        }
    }
}
