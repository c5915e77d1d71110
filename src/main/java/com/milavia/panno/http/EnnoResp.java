/*
 * Declares the plain classes Gson fills from the "data" field of server replies, so each field
 * name must match its JSON key exactly.
 */
package com.milavia.panno.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的数据（字段名即 JSON 名）
 */
public class EnnoResp {

    public static class UserInfo {
        public String uid;
        public String account;
    }

    public static class DevChar {
        public String charId;
        public String charValue;
    }

    public static class Device {
        public String devName;
        public String deviceId;
        public String serialid;
        public String roomName;
        public String homeName;
        public String devType;
        /**
         * The list starts empty, so a reply without a chars key leaves an empty list rather than
         * null.
         */
        public List<DevChar> chars = new ArrayList<>();
    }

    public static class Panno {
        public String pannoName;
        public String deviceId;
        public String roomName;
        public String homeName;
        public String pannoType;
    }

    public static class Scene {
        public String name;
        public String type;
        public String homeName;
        // List<Device> 的 JSON 文本
        public String devs;
        // 由 ModelHelper 解析 devs 填入
        public List<Device> devsObject;
    }
}
