/*
 * Parses pushed JSON into a type string plus a list of characteristic updates, and handleData
 * reacts by type. PANNO starts a full EnnoSyncData sync, DEVICE reloads devices then scenes, and
 * SCENE reloads scenes. ACCESSORY writes changed values into matching accessories held by
 * MainApp.homeManager, posting a MessageEvent on the default EventBus only if something changed.
 */
package com.milavia.panno.model;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.MainApp;
import com.milavia.panno.http.EnnoSyncData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagePush {
    public static final String TYPE_PANNO = "PANNO";
    public static final String TYPE_DEVICE = "DEVICE";
    public static final String TYPE_SCENE = "SCENE";
    public static final String TYPE_ACCESSORY = "ACCESSORY";

    public String type;
    public List<CharInfo> charArray = new ArrayList<>();

    public static MessagePush fromJson(String json) {
        MessagePush message = new Gson().fromJson(json, MessagePush.class);
        // Gson yields null for empty input; the fallback is an empty message with a null type and
        // an empty list.
        if (message == null) {
            message = new MessagePush();
        }
        return message;
    }

    public void handleData() {
        // A type matching none of the four constants leaves all state untouched.
        if (type.equals(TYPE_PANNO)) {
            new EnnoSyncData().start(false);
        } else if (type.equals(TYPE_DEVICE)) {
            EnnoSyncData data = new EnnoSyncData();
            data.getDeviceList();
            data.getSceneList();
        } else if (type.equals(TYPE_SCENE)) {
            new EnnoSyncData().getSceneList();
        } else if (type.equals(TYPE_ACCESSORY)) {
            // Collects whether any value changed, so at most one event is posted per push.
            boolean ret = false;
            for (CharInfo charInfo : charArray) {
                for (Accessory accessory : MainApp.homeManager.accessories) {
                    // Both device id and serial id must match; every accessory is checked, so
                    // duplicates are all updated.
                    if (accessory.deviceId.equals(charInfo.deviceId) &&
                            accessory.serilId.equals(charInfo.serialid)) {
                        for (Characteristic characteristic: accessory.characteristics) {
                            // Equal values are skipped, so repeating an identical push posts no
                            // event.
                            if (characteristic.characteristicType.equals(charInfo.charId) &&
                                    !characteristic.value.equals(charInfo.charValue)) {
                                ret = true;
                                characteristic.value = charInfo.charValue;
                            }
                        }
                    }
                }
            }

            if (ret) {
                EventBus.getDefault().post(new MessageEvent(type));
            }
        }
    }

    /**
     * One pushed value: charId is matched against a characteristic's characteristicType.
     */
    public static class CharInfo {
        public String deviceId;
        public String serialid;
        public String charId;
        public String charValue;
    }
}
