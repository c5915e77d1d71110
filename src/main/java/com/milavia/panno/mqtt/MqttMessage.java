/*
 * Defines the command message for panels: a time, a type and per-device entries of serialid,
 * characteristic id and value.
 */
package com.milavia.panno.mqtt;

import java.util.ArrayList;
import java.util.List;

/**
 * 发给面板的命令消息，以Gson序列化为JSON
 */

public class MqttMessage {

    public String time;
    public String type;
    public List<MqttDevMessage> devs = new ArrayList<>();

    public static class MqttDevMessage {
        public String serialid;
        public String char_id;
        public String char_value;
    }
}
