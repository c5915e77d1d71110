/*
 * Holds one device characteristic as a type string and its value.
 */
package com.milavia.homekit;

import java.io.Serializable;

/**
 * 设备特性：类型及其值
 */
public class Characteristic implements Serializable {
    public String characteristicType = "";
    public String value = "";
}
