/*
 * Relates scenes (action sets) to accessories and turns scenes into device messages. Each action
 * names a device by deviceId, serial id and device name, plus a characteristic and a target value.
 * The two checks match those keys against an accessory list. The two builders group actions by
 * deviceId, so each device appears once.
 */
package com.milavia.panno.helper;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.mqtt.MqttMessage;
import com.milavia.panno.util.TimeUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 场景帮助类
 */

public class ActionSetHelper {

    /**
     * 判断该场景在当前区域是否显示
     * <p/>
     * 说明：如果区域里有场景的任一设备，判断为true
     *
     * @param actionSet
     * @param accs
     * @return
     */

    public static boolean isSceneShow(ActionSet actionSet, List<Accessory> accs) {

        // A scene without actions, or an area without accessories, is never shown.
        if (actionSet.actions == null || actionSet.actions.size() == 0) {
            return false;
        }

        if (accs == null || accs.size() == 0) {
            return false;
        }


        for (ActionSet.Action action : actionSet.actions) {
            for (Accessory acc : accs) {
                // All three keys must match, so an accessory with a different name no longer
                // matches its action.
                if (action.deviceId.equals(acc.deviceId) && action.serialId.equals(acc.serilId) && action.devName.equals(acc.name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断场景是否打开
     *
     * @param actionSet
     * @param accessories
     * @return
     */
    public static boolean isSceneOn(ActionSet actionSet, List<Accessory> accessories) {

        //空数据，默认关闭
        if (actionSet.actions == null || actionSet.actions.size() == 0) {
            return false;
        }

        if (accessories == null || accessories.size() == 0) {
            return false;
        }

        // Becomes true only when some action finds its characteristic on a matching accessory. Any
        // matched value that differs from the target returns false at once. For example, two
        // actions where one matches with an equal value and the other's device is absent returns
        // true. A scene that matches nothing stays off.
        boolean checked = false;
        for (ActionSet.Action action : actionSet.actions) {
            for (Accessory acc : accessories) {
                for (Characteristic character : acc.characteristics) {
                    if (action.deviceId.equals(acc.deviceId) &&
                            action.serialId.equals(acc.serilId) &&
                            action.devName.equals(acc.name) &&
                            action.characteristic.characteristicType.equals(character.characteristicType)
                            ) {
                        if (!action.targetValue.equals(character.value)) {
                            return false;
                        }
                        checked = true;
                    }
                }
            }
        }


        return checked;
    }


    /**
     * 通过场景获取属性消息
     *
     * @param actionSet
     * @return
     */
    public static HashMap<String, MqttMessage> getDevMessagesByActionSet(ActionSet actionSet) {

        // One message per deviceId, typed "objl" and stamped with the time at which that device's
        // first action is reached. Later actions for the same deviceId append to its devs list.
        HashMap<String, MqttMessage> messages = new HashMap<>();

        for (ActionSet.Action action : actionSet.actions) {
            String defid = action.deviceId;
            if (!messages.containsKey(defid)) {
                MqttMessage msg = new MqttMessage();
                msg.time = TimeUtil.getNowDateString();
                msg.type = "objl";
                messages.put(defid, msg);
            }

            MqttMessage msg = messages.get(defid);
            MqttMessage.MqttDevMessage devMsg = new MqttMessage.MqttDevMessage();

            devMsg.serialid = action.serialId;
            devMsg.char_id = action.characteristic.characteristicType;
            devMsg.char_value = action.targetValue;
            msg.devs.add(devMsg);
        }
        return messages;
    }


    /**
     * 获取场景涉及的设备，key为deviceId，value为场景名称
     *
     * @param actionSet
     * @return
     */
    public static HashMap<String, String> getSceneNamesByActionSet(ActionSet actionSet) {
        // Every deviceId maps to the same scene name, so the map only records which devices the
        // scene touches.
        HashMap<String, String> map = new HashMap<>();

        for (ActionSet.Action action : actionSet.actions) {
            String defid = action.deviceId;
            String name = actionSet.name;
            if (!map.containsKey(defid)) {
                map.put(defid, name);
            }
        }

        return map;
    }
}
