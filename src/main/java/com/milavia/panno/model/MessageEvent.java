/*
 * Wraps a MessageEventType for posting as an event; the constructors accept the enum itself, its
 * string code, or a MessagePush whose type string is mapped through fromValue.
 */
package com.milavia.panno.model;

/**
 * MessageEvent
 */
public class MessageEvent {
    public MessageEventType type;

    public MessageEvent(MessageEventType type) {
        this.type = type;
    }

    public MessageEvent(String type) {
        this.type = MessageEventType.fromValue(type);
    }

    public MessageEvent(MessagePush push) {
        this.type = MessageEventType.fromValue(push.type);
    }

    public enum MessageEventType {
        LOGIN("LOGIN"),
        LOGOUT("LOGOUT"),

        HOME("HOME"),
        ACCESSORY("ACCESSORY"),
        NONE("NONE");


        private String code;

        MessageEventType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Matching is exact and case-sensitive, so "login" or null gives NONE rather than LOGIN.
         */
        public static MessageEventType fromValue(String type) {
            for (MessageEventType types : values()) {
                if (types.getCode().equals(type)) {
                    return types;
                }
            }
            return NONE;
        }
    }
}
