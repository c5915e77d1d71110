/*
 * Converts objects from the HTTP response model into the homekit Accessory and ActionSet types.
 * Devices and panels become accessories, and scenes become action sets whose actions are rebuilt
 * from a JSON list of devices.
 */
package com.milavia.panno.helper;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.http.EnnoResp;
import com.milavia.panno.model.DevType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ModelHelper {

    /**
     * Each response characteristic becomes a Characteristic with the same id and value, appended
     * in response order; a device with three chars yields three characteristics.
     */
    public static Accessory getAccessoryByDevice(EnnoResp.Device device) {
        Accessory acc = new Accessory();
        acc.name = device.devName;
        acc.deviceId = device.deviceId;
        acc.serilId = device.serialid;
        acc.room = device.roomName;
        acc.home = device.homeName;
        acc.model = device.devType;
        acc.isBridged = false;
        for (EnnoResp.DevChar dc : device.chars) {
            Characteristic characteristic = new Characteristic();
            characteristic.characteristicType = dc.charId;
            characteristic.value = dc.charValue;
            acc.characteristics.add(characteristic);
        }

        return acc;
    }

    /**
     * Only panel type "p2" sets the model, to DEV_P2's index as a string, which is the model
     * CharacterHelper checks; other types leave model unset. Panels are marked bridged, while
     * devices built above are not.
     */
    public static Accessory getAccessoryByPanno(EnnoResp.Panno panno) {
        Accessory acc = new Accessory();
        acc.name = panno.pannoName;
        acc.deviceId = panno.deviceId;
        acc.serilId = "";
        acc.room = panno.roomName;
        acc.home = panno.homeName;
        if (panno.pannoType.equals("p2")) {
            acc.model = String.valueOf(DevType.DEV_P2.getIndex());
        }
        acc.isBridged = true;

        return acc;
    }

    public static ActionSet getActionSetByScene(EnnoResp.Scene scene) {
        ActionSet actionSet = new ActionSet();
        actionSet.name = scene.name;
        // An empty type string means user-defined; anything else is resolved by
        // HMActionSetType.fromValue.
        actionSet.type = scene.type.equals("") ? ActionSet.HMActionSetType.HMActionSetTypeUserDefined : ActionSet.HMActionSetType.fromValue(scene.type);
        actionSet.homeName = scene.homeName;

        Gson gson = new Gson();
        // The scene's devs field holds a JSON array of devices. Gson parses it, and the parsed
        // list is stored back on the scene before the loop reads it.
        scene.devsObject = gson.fromJson(scene.devs, new TypeToken<List<EnnoResp.Device>>() {
        }.getType());
        // Builds one Action per device characteristic: a scene with two devices of three chars
        // each produces six actions. Each action carries its device's id, serial id and name, with
        // the char value as its target.
        for (EnnoResp.Device device : scene.devsObject) {
            for (EnnoResp.DevChar dc : device.chars) {
                ActionSet.Action action = new ActionSet.Action();
                action.deviceId = device.deviceId;
                action.serialId = device.serialid;
                action.devName = device.devName;
                action.characteristic = new Characteristic();
                action.characteristic.characteristicType = dc.charId;
                action.targetValue = dc.charValue;
                actionSet.actions.add(action);
            }
        }

        return actionSet;
    }
}
