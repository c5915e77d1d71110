/*
 * Maps device types and scene types to drawable resource ids, picking an on or off variant of the
 * image from a boolean. Each method starts from a fallback id, replaces it in a switch or if
 * chain, and returns it. The methods share no state, so they can be called in any order. The three
 * scene methods make the same five-way split (wake up, departure, arrival, sleep, anything else)
 * but draw from three different image sets; SceneView uses the third for its tile icons.
 */
package com.milavia.panno.util;

import com.milavia.homekit.ActionSet;
import com.milavia.panno.R;
import com.milavia.panno.model.DevType;

public class ResUtil {
    /**
     * type must not be null, because a switch on a null enum throws NullPointerException. Bridge
     * and sensor types return one image whatever isOn is.
     */
    public static int getDevImageByType(DevType type, boolean isOn) {
        // Fallback for any DevType without a case below, returned for both values of isOn.
        int resId  = R.mipmap.room_errordev;
        switch (type){
            case DEV_DALI_LIGHT:
                resId = isOn ? R.mipmap.room_light_on : R.mipmap.room_light_off;
                break;
            case DEV_DALI_GROUP:
                resId = isOn ? R.mipmap.room_lightgroup_on : R.mipmap.room_lightgroup_off;
                break;
            case DEV_DALI_BOARDCAST:
                resId = isOn ? R.mipmap.room_lightboardcast_on : R.mipmap.room_lightboardcast_off;
                break;
            case DEV_RS485_HEATER_COOLER:
            // The three heater-cooler variants fall through to one shared image pair.
            case DEV_RS485_HEATER_COOLER_INTERNAL:
            case DEV_RS485_HEATER_COOLER_ABROAD:
                resId = isOn ? R.mipmap.room_condition_on : R.mipmap.room_condition_off;
                break;
            case DEV_RS485_HEATER_FLOOR:
                resId = isOn ? R.mipmap.room_floor_on : R.mipmap.room_floor_off;
                break;
            case DEV_RS485_SHADES:
                resId = isOn ? R.mipmap.room_curtain_on : R.mipmap.room_curtain_off;
                break;
            case DEV_RS485_AIR_PURIFIER:
                resId = isOn ? R.mipmap.room_fresh_on : R.mipmap.room_fresh_off;
                break;
            case DEV_DMX_LIGHT:
                resId = isOn ? R.mipmap.room_lightstrip_on : R.mipmap.room_lightstrip_off;
                break;
            case DEV_KNX_SWITCH:
            // Switch, contact, motion, alarm and outlet types all share the switch image pair.
            case DEV_TYPE_P2_LIGHT_SWITCH:
            case DEV_TYPE_P2_CONTACT_SENSOR:
            case DEV_TYPE_P2_MOTION_SENSOR:
            case DEV_TYPE_P2_ALARM:
            case DEV_TYPE_KNX_OUTLET:
                resId = isOn ? R.mipmap.room_switch_on : R.mipmap.room_switch_off;
                break;
            // From here through the air quality sensor, isOn is ignored and a single image is
            // returned.
            case DEV_P2:
                resId = R.mipmap.room_bridge;
                break;
            case DEV_TYPE_P2_TEMP_SENSOR:
                resId = R.mipmap.device_temp_sensor;
                break;
            case DEV_TYPE_P2_HUMIDITY_SENSOR:
                resId = R.mipmap.device_humi_sensor;
                break;
            case DEV_TYPE_P2_LIGHT_SENSOR:
                resId = R.mipmap.room_light_sensor;
                break;
            case DEV_TYPE_P2_AIR_QUALITY_SENSOR:
                resId = R.mipmap.room_tvoc;
                break;
            case DEV_TYPE_KNX_DOOR:
                resId = isOn ? R.mipmap.room_door_on : R.mipmap.room_door_off;
                break;
            case DEV_TYPE_P2_PUSH_WINDOW:
                resId = isOn ? R.mipmap.room_pushwindow_on : R.mipmap.room_pushwindow_off;
                break;
        }
        return resId;
    }

    /**
     * type is compared with ==, so null is allowed and falls into the final else branch.
     */
    public static int getSceneImageByType(ActionSet.HMActionSetType type, boolean isOn) {
        // Never returned as is, because every branch below, including the final else, overwrites
        // it.
        int resId  = R.mipmap.roomscene_self_selected;
        if(type == ActionSet.HMActionSetType.HMActionSetTypeWakeUp){
            resId = isOn ? R.mipmap.roomscene_goodmorning_selected : R.mipmap.roomscene_goodmorning_normal;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeHomeDeparture){
            resId = isOn ? R.mipmap.roomscene_leavehome_selected : R.mipmap.roomscene_leavehome_normal;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeHomeArrival){
            resId = isOn ? R.mipmap.roomscene_wellcome_selected : R.mipmap.roomscene_wellcome_normal;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeSleep){
            resId = isOn ? R.mipmap.roomscene_goodnight_selected : R.mipmap.roomscene_goodnight_normal;
        }else {
            resId = isOn ? R.mipmap.roomscene_self_selected : R.mipmap.roomscene_self_normal;
        }
        return resId;
    }

    /**
     * Same five-way split as getSceneImageByType, but it returns the room on and off image set.
     */
    public static int getSceneImage1ByType(ActionSet.HMActionSetType type, boolean isOn) {
        int resId  = R.mipmap.room_sceneself_on;
        if(type == ActionSet.HMActionSetType.HMActionSetTypeWakeUp){
            resId = isOn ? R.mipmap.room_goodmorning_on : R.mipmap.room_goodmorning_off;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeHomeDeparture){
            resId = isOn ? R.mipmap.room_leavehome_on : R.mipmap.room_leavehome_off;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeHomeArrival){
            resId = isOn ? R.mipmap.room_wellcome_on : R.mipmap.room_wellcome_off;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeSleep){
            resId = isOn ? R.mipmap.room_goodnight_on : R.mipmap.room_goodnight_off;
        }else {
            resId = isOn ? R.mipmap.room_sceneself_on : R.mipmap.room_sceneself_off;
        }
        return resId;
    }

    /**
     * SceneView calls this with isOn from ActionSetHelper.isSceneOn. Wake up uses pair 1,
     * departure pair 8, arrival pair 6, sleep pair 3, and every other type, including null, uses
     * pair 0.
     */
    public static int getSceneImage2ByType(ActionSet.HMActionSetType type, boolean isOn) {
        int resId  = R.mipmap.siriscene_selected0;
        if(type == ActionSet.HMActionSetType.HMActionSetTypeWakeUp){
            resId = isOn ? R.mipmap.siriscene_selected1 : R.mipmap.siriscene_normal1;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeHomeDeparture){
            resId = isOn ? R.mipmap.siriscene_selected8 : R.mipmap.siriscene_normal8;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeHomeArrival){
            resId = isOn ? R.mipmap.siriscene_selected6 : R.mipmap.siriscene_normal6;
        }else if(type == ActionSet.HMActionSetType.HMActionSetTypeSleep){
            resId = isOn ? R.mipmap.siriscene_selected3 : R.mipmap.siriscene_normal3;
        }else {
            resId = isOn ? R.mipmap.siriscene_selected0 : R.mipmap.siriscene_normal0;
        }
        return resId;
    }
}
