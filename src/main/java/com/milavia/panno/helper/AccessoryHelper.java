/*
 * Classifies home accessories by comparing their model string with DevType values, and builds
 * summaries of groups of accessories. The predicates decide which controls a device gets. The
 * light helpers collect lights and build a group toggle. The two detail methods walk a list, read
 * each device's power state through CharacterHelper, and turn the devices that are on into a text
 * line or a short row of icons. getAccessory searches the shared list held by MainApp.homeManager.
 */
package com.milavia.panno.helper;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.model.DevType;
import com.milavia.panno.mqtt.MqttMessage;
import com.milavia.panno.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备帮助类
 */

public class AccessoryHelper {

    /**
     * True when the accessory's deviceId starts with a fixed prefix. A null accessory or a null id
     * gives false.
     */
    public static boolean isKindOfP1(Accessory acc) {
        if (acc == null || acc.deviceId == null) {
            return false;
        }
        return acc.deviceId.startsWith("0001-0101");
    }

    /**
     * Same prefix test as isKindOfP1, with a different prefix.
     */
    public static boolean isKindOfP2(Accessory acc) {
        if (acc == null || acc.deviceId == null) {
            return false;
        }

        return acc.deviceId.startsWith("0001-0103");
    }


    /**
     * Linear search of the app-wide accessory list. Both deviceId and serilId must match, the
     * first match wins, and null is returned when none matches.
     */
    public static Accessory getAccessory(String defid, String serailid) {
        List<Accessory> accs = MainApp.homeManager.accessories;
        for (Accessory acc : accs) {
            if (acc.deviceId.equals(defid) && acc.serilId.equals(serailid)) {
                return acc;
            }
        }
        return null;
    }


    /**
     * True for any of the three heater-cooler models.
     */
    public static boolean isAir(Accessory acc) {
        String devType = acc.model;
        boolean isAir = DevType.DEV_RS485_HEATER_COOLER.isEqual(devType) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(devType) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(devType);
        return isAir;
    }

    /**
     * Every model except the KNX switch and DEV_P2 has a detail screen, including models not
     * listed in DevType checks.
     */
    public static boolean hasDetail(Accessory acc) {
        String devType = acc.model;
        boolean has = !(DevType.DEV_KNX_SWITCH.isEqual(devType) || DevType.DEV_P2.isEqual(devType));
        return has;
    }

    /**
     * False for shades, DEV_P2 and the four P2 sensor models. Every other model, unknown ones
     * included, counts as state-controlled.
     */
    public static boolean isStateControl(Accessory acc) {
        String devType = acc.model;
        boolean has = !(DevType.DEV_RS485_SHADES.isEqual(devType))
                && !DevType.DEV_P2.isEqual(devType)
                && !DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(devType)
                && !DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(devType)
                && !DevType.DEV_TYPE_P2_AIR_QUALITY_SENSOR.isEqual(devType)
                && !DevType.DEV_TYPE_P2_LIGHT_SENSOR.isEqual(devType)
                && !(DevType.DEV_RS485_SHADES.isEqual(devType));
        return has;
    }


    /**
     * Switches, the four sensors, DEV_P2 and the air purifier get no progress control. Any other
     * model, unknown ones included, does.
     */
    public static boolean isProgressControl(Accessory acc) {
        String devType = acc.model;
        boolean has = !(DevType.DEV_KNX_SWITCH.isEqual(devType)
                || DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(devType)
                || DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(devType)
                || DevType.DEV_TYPE_P2_AIR_QUALITY_SENSOR.isEqual(devType)
                || DevType.DEV_TYPE_P2_LIGHT_SENSOR.isEqual(devType)
                || DevType.DEV_P2.isEqual(devType)
                || DevType.DEV_RS485_AIR_PURIFIER.isEqual(devType));
        return has;
    }

    /**
     * Keeps the DALI light, group and broadcast models and the DMX light model, in input order, in
     * a new list.
     */
    public static List<Accessory> getLightAccessories(List<Accessory> inAccs) {
        List<Accessory> accs = new ArrayList<>();
        for (Accessory acc : inAccs) {
            String devType = acc.model;
            if (DevType.DEV_DALI_LIGHT.isEqual(devType)
                    || DevType.DEV_DALI_GROUP.isEqual(devType)
                    || DevType.DEV_DALI_BOARDCAST.isEqual(devType)
                    || DevType.DEV_DMX_LIGHT.isEqual(devType)) {
                accs.add(acc);
            }
        }
        return accs;
    }

    /**
     * An empty list returns true, so an empty selection counts as all off.
     */
    public static boolean isAllAccessoryOff(List<Accessory> accs) {
        for (Accessory acc : accs) {
            if (CharacterHelper.getPowerState(acc)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 通过一组设备生成一个map，key为deviceId，value为MqttDevMessage列表
     *
     * @param accs
     * @return
     */
    public static HashMap<String, List<MqttMessage.MqttDevMessage>> getLightDevMessagesByAccessories(List<Accessory> accs) {
        // One decision is made for the whole group. For example, with three lights and one of them
        // on, isAllOff is false, so every message carries "0" and the group turns off. Only when
        // none is on does each message carry "1".
        boolean isAllOff = isAllAccessoryOff(accs);

        HashMap<String, List<MqttMessage.MqttDevMessage>> devMessages = new HashMap<>();

        // Keyed by deviceId. Accessories sharing a deviceId go into one list and are told apart by
        // serialid.
        for (Accessory acc : accs) {
            String defid = acc.deviceId;
            // The list is created before the power check. A deviceId whose accessories lack a
            // power characteristic therefore still appears, with an empty list.
            if (!devMessages.containsKey(defid)) {
                devMessages.put(defid, new ArrayList<MqttMessage.MqttDevMessage>());
            }

            List<MqttMessage.MqttDevMessage> msgs = devMessages.get(defid);

            MqttMessage.MqttDevMessage msg = new MqttMessage.MqttDevMessage();
            Characteristic onChar = CharacterHelper.getPowerStateChar(acc);
            if (onChar != null) {
                msg.serialid = acc.serilId;
                msg.char_id = onChar.characteristicType;
                msg.char_value = isAllOff ? "1" : "0";
                msgs.add(msg);
            }

        }


        return devMessages;
    }


    /**
     * 通过设备获取描述信息
     *
     * @param accs
     * @return 描述信息
     */
    public static String getAccessoriesTextDetail(List<Accessory> accs) {
        StringBuffer sb = new StringBuffer();

        int lightCount = 0;
        int windCount = 0;
        int airConditionCount = 0;
        int airCount = 0;
        int heaterCount = 0;
        int onOffCount = 0;
        int tempSensorCount = 0;
        int humSensorCount = 0;

        // Each model falls into at most one bucket, and unlisted models are ignored. Powered
        // devices count only when on, while temperature and humidity sensors count regardless of
        // state.
        for (Accessory acc : accs) {
            String devType = acc.model;
            if (DevType.DEV_DALI_LIGHT.isEqual(devType)
                    || DevType.DEV_DALI_GROUP.isEqual(devType)
                    || DevType.DEV_DALI_BOARDCAST.isEqual(devType)
                    || DevType.DEV_DMX_LIGHT.isEqual(devType)) {
                //Light
                if (CharacterHelper.getPowerState(acc)) {
                    lightCount++;
                }
            } else if (DevType.DEV_RS485_SHADES.isEqual(devType)) {
                //  窗帘
                if (CharacterHelper.getPowerState(acc)) {
                    windCount++;
                }
            } else if (DevType.DEV_RS485_HEATER_COOLER.isEqual(devType) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(devType)
                    || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(devType)) {
                //三恒系统
                if (CharacterHelper.getPowerState(acc)) {
                    airConditionCount++;
                }
            } else if (DevType.DEV_RS485_AIR_PURIFIER.isEqual(devType)) {
                //空气净化
                if (CharacterHelper.getPowerState(acc)) {
                    airCount++;
                }
            } else if (DevType.DEV_RS485_HEATER_FLOOR.isEqual(devType)) {
                //地热系统
                if (CharacterHelper.getPowerState(acc)) {
                    heaterCount++;
                }
            } else if (DevType.DEV_KNX_SWITCH.isEqual(devType)) {
                //普通开关
                if (CharacterHelper.getPowerState(acc)) {
                    onOffCount++;
                }
            } else if (DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(devType)) {
                //温度传感器
                tempSensorCount++;
            } else if (DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(devType)) {
                //湿度传感器
                humSensorCount++;
            }
        }

        // Fragments are appended in a fixed order, each a format string filled with its count. For
        // example, two lights on and one switch on give the light fragment with 2, followed by the
        // switch fragment with 1.
        if (lightCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_light), lightCount));
        }
        if (windCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_window), windCount));
        }

        if (airConditionCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_condition), airConditionCount));
        }
        if (airCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_air), airCount));
        }

        if (heaterCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_heater), heaterCount));
        }

        if (onOffCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_switch), onOffCount));
        }

        if (tempSensorCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_temp_sensor), tempSensorCount));
        }

        if (humSensorCount > 0) {
            sb.append(String.format(MainApp.getInstance().getString(R.string.on_hum_sensor), humSensorCount));
        }

        //全部设备关闭
        if (sb.length() == 0) {
            sb.append(MainApp.getInstance().getString(R.string.on_all_off));
        }


        return new String(sb);
    }


    public static List<View> getAccessoriesPicDetail(Context context, List<Accessory> accs) {

        List<View> views = new ArrayList<>();

        View lightView = null;
        View windView = null;
        View airConditionView = null;
        View airView = null;
        View heatView = null;
        TextView tempSensorView = null;

        // Dimension resources come back in pixels and are truncated to int.
        int iconSize = (int) context.getResources().getDimension(R.dimen.dp_25);
        int iconMargin = (int) context.getResources().getDimension(R.dimen.dp_5);

        // At most one view is made per category. The first powered-on device of a kind creates its
        // icon and later ones are skipped, so an icon shows presence, not count.
        for (Accessory acc : accs) {
            String devType = acc.model;
            if (DevType.DEV_DALI_LIGHT.isEqual(devType)
                    || DevType.DEV_DALI_GROUP.isEqual(devType)
                    || DevType.DEV_DALI_BOARDCAST.isEqual(devType)
                    || DevType.DEV_DMX_LIGHT.isEqual(devType)) {
                //Light
                if (CharacterHelper.getPowerState(acc) && lightView == null) {
                    // The icon is looked up from the category's base type rather than the device's
                    // own model. A DMX light therefore shows the same icon as a DALI light.
                    lightView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    params.rightMargin = iconMargin;
                    lightView.setLayoutParams(params);
                    ((ImageView) lightView).setImageResource(ResUtil.getDevImageByType(DevType.DEV_DALI_LIGHT, true));
                }
            } else if (DevType.DEV_RS485_SHADES.isEqual(devType)) {
                //  窗帘
                if (CharacterHelper.getPowerState(acc) && windView == null) {
                    windView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    params.rightMargin = iconMargin;
                    windView.setLayoutParams(params);
                    ((ImageView) windView).setImageResource(ResUtil.getDevImageByType(DevType.DEV_RS485_SHADES, true));
                }
            } else if (DevType.DEV_RS485_HEATER_COOLER.isEqual(devType) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(devType)
                    || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(devType)) {
                //三恒系统
                if (CharacterHelper.getPowerState(acc) && airConditionView == null) {
                    airConditionView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    params.rightMargin = iconMargin;
                    airConditionView.setLayoutParams(params);
                    ((ImageView) airConditionView).setImageResource(ResUtil.getDevImageByType(DevType.DEV_RS485_HEATER_COOLER, true));
                }
            } else if (DevType.DEV_RS485_AIR_PURIFIER.isEqual(devType)) {
                //空气净化
                if (CharacterHelper.getPowerState(acc) && airView == null) {
                    airView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    params.rightMargin = iconMargin;
                    airView.setLayoutParams(params);
                    ((ImageView) airView).setImageResource(ResUtil.getDevImageByType(DevType.DEV_RS485_AIR_PURIFIER, true));
                }
            } else if (DevType.DEV_RS485_HEATER_FLOOR.isEqual(devType)) {
                //地热系统
                if (CharacterHelper.getPowerState(acc) && heatView == null) {
                    heatView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    params.rightMargin = iconMargin;
                    heatView.setLayoutParams(params);
                    ((ImageView) heatView).setImageResource(ResUtil.getDevImageByType(DevType.DEV_RS485_HEATER_FLOOR, true));
                }
            } else if (DevType.DEV_KNX_SWITCH.isEqual(devType)) {
                //普通开关不显示图标
            } else if (DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(devType)) {
                //温度传感器
                if (!CharacterHelper.getProgressStr(acc).equals("--") && !CharacterHelper.getProgressStr(acc).equals("") && tempSensorView == null) {
                    tempSensorView = new TextView(context);
                    // The text box measures 1.6 by 1.2 icon sizes. For example, an icon size of 25
                    // px gives a 40 by 30 px box.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (iconSize * 1.6), (int) (iconSize * 1.2));
                    params.rightMargin = iconMargin;
                    tempSensorView.setLayoutParams(params);
                    tempSensorView.setTextColor(context.getResources().getColor(R.color.textDark));
                    tempSensorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_8));
                    tempSensorView.setGravity(Gravity.CENTER);
                    tempSensorView.setText(CharacterHelper.getProgressStr(acc));
                }

            } else if (DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(devType)) {

                //湿度传感器
            }
        }


        // The row is ordered temperature text, light, heater-cooler, purifier, then floor heating
        // and shades. Switches and humidity sensors never add a view.
        if (tempSensorView != null) {
            views.add(tempSensorView);
        }
        if (lightView != null) {
            views.add(lightView);
        }
        if (airConditionView != null) {
            views.add(airConditionView);
        }

        if (airView != null) {
            views.add(airView);
        }

        // Floor heating and shades are added only while fewer than four views exist, so the row
        // never exceeds four. For example, with temperature, light and purifier present (3 views),
        // floor heating becomes the fourth and shades are dropped.
        if (heatView != null && views.size() < 4) {
            views.add(heatView);
        }

        if (windView != null && views.size() < 4) {
            views.add(windView);
        }

        return views;
    }

}
