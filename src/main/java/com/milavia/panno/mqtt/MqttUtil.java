/*
 * Turns a control action on one accessory into characteristic updates and hands them to the shared
 * MQTT client. The updates are keyed by the accessory's deviceId, which for a device behind a
 * panel is the panel's id. Each entry carries the accessory's serial id, the characteristic id and
 * the new value as text.
 */
package com.milavia.panno.mqtt;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.MainApp;
import com.milavia.panno.helper.CharacterHelper;
import com.milavia.panno.model.DevChar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备控制：把新属性值发送到设备所在的面板
 */

public class MqttUtil {

    public static void changePowerState(Accessory acc, boolean on) {
        send(acc, CharacterHelper.getPowerStateChar(acc), on ? "1" : "0");
    }

    public static void changeProgress(Accessory acc, float realValue) {
        // The value is truncated toward zero, so 49.9 is sent as "49".
        send(acc, CharacterHelper.getProgressChar(acc), String.valueOf((int) realValue));
    }

    public static void changeAirMode(Accessory acc, String mode) {
        send(acc, CharacterHelper.getAirModeChar(acc), mode);
    }

    public static void changeAirLevel(Accessory acc, String level) {
        send(acc, CharacterHelper.getAirLevelChar(acc), level);
    }

    /**
     * 同时发送色相和饱和度（饱和度转换为0..100）；调用方已确认设备有色相属性
     */
    public static void changeHsb(Accessory acc, float h, float s) {
        List<MqttMessage.MqttDevMessage> devs = new ArrayList<>();
        // Hue is truncated, so 120.7 is sent as "120". The ids here are DevChar indexes rather
        // than ids read from the accessory.
        devs.add(devMessage(acc, String.valueOf(DevChar.CHAR_DMX_HUE.getIndex()), String.valueOf((int) h)));
        // Saturation arrives as 0..1 and is rounded after scaling, so 0.456 becomes 45.6 and is
        // sent as "46".
        devs.add(devMessage(acc, String.valueOf(DevChar.CHAR_DMX_SATURATION.getIndex()), String.valueOf(Math.round(s * 100))));
        // Both entries go in one message, so the panel receives hue and saturation together.
        send(acc, devs);
    }

    /**
     * 发送色温（50..400）
     */
    public static void changeColorTemp(Accessory acc, float degree) {
        // The value is truncated like the other numbers, so 153.8 is sent as "153".
        send(acc, CharacterHelper.getChar(acc, DevChar.CHAR_LIGHT_COLOR_TEMP), String.valueOf((int) degree));
    }

    private static void send(Accessory acc, Characteristic c, String value) {
        // When the lookup finds no characteristic, nothing is sent.
        if (c == null) {
            return;
        }
        List<MqttMessage.MqttDevMessage> devs = new ArrayList<>();
        devs.add(devMessage(acc, c.characteristicType, value));
        send(acc, devs);
    }

    private static void send(Accessory acc, List<MqttMessage.MqttDevMessage> devs) {
        HashMap<String, List<MqttMessage.MqttDevMessage>> map = new HashMap<>();
        // The map holds entries for this one panel only.
        map.put(acc.deviceId, devs);
        MainApp.mqttClient.sendMessagesToPanno(map);
    }

    private static MqttMessage.MqttDevMessage devMessage(Accessory acc, String charId, String value) {
        MqttMessage.MqttDevMessage msg = new MqttMessage.MqttDevMessage();
        msg.serialid = acc.serilId;
        msg.char_id = charId;
        msg.char_value = value;
        return msg;
    }
}
