/*
 * Reads and formats the characteristic values of home accessories for display and control. Every
 * lookup goes through getChar, which scans an accessory's characteristics for a DevChar. Per-model
 * selectors such as getPowerStateChar, getProgressChar, getAirModeChar and getAirLevelChar choose
 * which DevChar to read from the accessory's model string. Value methods parse the chosen
 * characteristic into numbers with fallbacks, and getProgressStr combines the progress value,
 * customProgressStr formatting and the power state into one label. Slider helpers map a 0–100 seek
 * bar onto a heater/cooler temperature scale that starts at 18 and moves one degree per 100/12
 * slider steps.
 */
package com.milavia.panno.helper;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.MainApp;
import com.milavia.panno.model.DevChar;
import com.milavia.panno.model.DevType;
import com.milavia.panno.util.ColorUtil;
import com.milavia.panno.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class CharacterHelper {
    private static final String LOG_TAG = "CharacterHelper";

    /**
     * A characteristic value of "0" reads as off and any other value as on. With no power
     * characteristic, the five P2 panel and sensor models count as on and every other model as
     * off.
     */
    public static boolean getPowerState(Accessory accessory) {
        Characteristic c = getPowerStateChar(accessory);
        if (c != null) {
            return !c.value.equals("0");
        }

        if (DevType.DEV_P2.isEqual(accessory.model) || DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(accessory.model) || DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(accessory.model) || DevType.DEV_TYPE_P2_AIR_QUALITY_SENSOR.isEqual(accessory.model) || DevType.DEV_TYPE_P2_LIGHT_SENSOR.isEqual(accessory.model)) {
            return true;
        }

        return false;
    }

    /**
     * Picks the characteristic that carries on/off for the model. Shades and push windows use
     * their target position, so position "0" reads as off in getPowerState. P2 panels, sensors and
     * any unlisted model get null.
     */
    public static Characteristic getPowerStateChar(Accessory accessory) {
        String model = accessory.model;
        if (DevType.DEV_DALI_BOARDCAST.isEqual(model) || DevType.DEV_DALI_GROUP.isEqual(model) || DevType.DEV_DALI_LIGHT.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_LIGHT_ON);
        } else if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model) || DevType.DEV_RS485_HEATER_FLOOR.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_AC_ACTIVE);
        } else if (DevType.DEV_RS485_SHADES.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_SHADE_TARGET_POSITION);
        } else if (DevType.DEV_RS485_AIR_PURIFIER.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_AP_ACTIVE);
        } else if (DevType.DEV_DMX_LIGHT.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_DMX_ON);
        } else if (DevType.DEV_KNX_SWITCH.isEqual(model) || DevType.DEV_TYPE_P2_LIGHT_SWITCH.isEqual(model) || DevType.DEV_TYPE_P2_CONTACT_SENSOR.isEqual(model) || DevType.DEV_TYPE_P2_MOTION_SENSOR.isEqual(model) || DevType.DEV_TYPE_P2_ALARM.isEqual(model) || DevType.DEV_TYPE_KNX_OUTLET.isEqual(model) || DevType.DEV_TYPE_KNX_DOOR.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_SW_ON);
        } else if (DevType.DEV_TYPE_P2_PUSH_WINDOW.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_SHADE_TARGET_POSITION);
        } else if (DevType.DEV_P2.isEqual(model) || DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(model) || DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(model) || DevType.DEV_TYPE_P2_AIR_QUALITY_SENSOR.isEqual(accessory.model) || DevType.DEV_TYPE_P2_LIGHT_SENSOR.isEqual(accessory.model)) {
            return null;
        }
        return null;
    }

    /**
     * Truncates the progress characteristic toward zero, so "23.7" gives 23. A missing
     * characteristic gives 0, and so does an unparsable value, after logging.
     */
    public static int getProgressValue(Accessory accessory) {
        Characteristic c = getProgressChar(accessory);
        if (c != null) {
            String valueStr = c.value;
            try {
                return (int) (Float.parseFloat(valueStr));
            } catch (Exception e) {
                MainApp.logUtil.e(LOG_TAG, "getProgressValue Float.parseFloat " + valueStr, e);
            }

        }
        return 0;
    }

    /**
     * Both checks return the same string they test, so the result always equals getProgressStr's
     * text.
     */
    public static String getSceneProgressStr(Accessory accessory) {
        String progressStr = getProgressStr(accessory);
        if (progressStr.equals("Closed")) {
            return "Closed";
        }

        if (progressStr.equals("Opened")) {
            return "Opened";
        }

        return progressStr;
    }

    /**
     * Returns "" when the model has no progress characteristic. Otherwise customProgressStr
     * formats the value first, and the power check may then replace it: a DALI light with
     * brightness "40" shows "40%" when on and "Closed" when its on characteristic is "0".
     */
    public static String getProgressStr(Accessory accessory) {
        String model = accessory.model;
        Characteristic c = getProgressChar(accessory);
        if (c != null) {
            String valueStr = c.value;
            String value = customProgressStr(model, valueStr);
            // "isOff" is true when the device is off. Every model not named here gives false, so
            // its value is shown whatever its power state.
            boolean isOff = DevType.DEV_RS485_AIR_PURIFIER.isEqual(accessory.model) ? !getPowerState(accessory) : DevType.DEV_DALI_BOARDCAST.isEqual(model) || DevType.DEV_DALI_GROUP.isEqual(model) || DevType.DEV_DALI_LIGHT.isEqual(model) || DevType.DEV_DMX_LIGHT.isEqual(model) ? !getPowerState(accessory) : (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model) || DevType.DEV_RS485_HEATER_FLOOR.isEqual(model)) && !getPowerState(accessory);
            if (isOff) {
                return "Closed";
            }

            return value;
        }
        return "";
    }

    /**
     * Turns a raw value into a display label by model. Lights and shades append a percent sign, so
     * "40" becomes "40%", and DALI lights and shades show "Closed" for "0". Temperature and
     * humidity go through formatTempStr and formatHumStr, which throw NumberFormatException on
     * non-numeric text. Unlisted models give "".
     */
    public static String customProgressStr(String model, String valueStr) {
        if (DevType.DEV_DALI_BOARDCAST.isEqual(model) || DevType.DEV_DALI_GROUP.isEqual(model) || DevType.DEV_DALI_LIGHT.isEqual(model)) {
            if (valueStr.equals("0")) {
                return "Closed";
            }
            return String.format("%s%%", valueStr);
        } else if (DevType.DEV_DMX_LIGHT.isEqual(model)) {
            return String.format("%s%%", valueStr);
        } else if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model) || DevType.DEV_RS485_HEATER_FLOOR.isEqual(model)) {
            return formatTempStr(valueStr);
        } else if (DevType.DEV_RS485_SHADES.isEqual(model)) {
            if (valueStr.equals("0")) {
                return "Closed";
            }
            return String.format("%s%%", valueStr);
        } else if (DevType.DEV_RS485_AIR_PURIFIER.isEqual(model)) {
            if (valueStr.equals("0")) {
                return "F1";
            }
            if (valueStr.equals("1")) {
                return "F2";
            }
            if (valueStr.equals("2")) {
                return "F3";
            }
            if (valueStr.equals("3")) {
                return "Auto";
            }
        } else if (DevType.DEV_KNX_SWITCH.isEqual(model) || DevType.DEV_TYPE_P2_LIGHT_SWITCH.isEqual(model) || DevType.DEV_TYPE_P2_CONTACT_SENSOR.isEqual(model) || DevType.DEV_TYPE_P2_MOTION_SENSOR.isEqual(model) || DevType.DEV_TYPE_P2_ALARM.isEqual(model) || DevType.DEV_TYPE_KNX_OUTLET.isEqual(model)) {
            if (valueStr.equals("0")) {
                return "Closed";
            }
            return "Opened";
        } else if (DevType.DEV_P2.isEqual(model)) {
            return "";
        } else if (DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(model)) {
            return formatTempStr(valueStr);
        } else if (DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(model)) {
            return formatHumStr(valueStr);
        } else if (DevType.DEV_TYPE_P2_AIR_QUALITY_SENSOR.isEqual(model)) {
            return airQualityTexts.get(valueStr);
        } else if (DevType.DEV_TYPE_P2_LIGHT_SENSOR.isEqual(model)) {
            return valueStr + " 勒克斯";
        }
        return "";
    }

    /**
     * Selects the characteristic that the UI shows as progress for the model. P2 panels and
     * unlisted models get null, which makes getProgressStr return "" and getProgressValue return
     * 0.
     */
    public static Characteristic getProgressChar(Accessory accessory) {
        String model = accessory.model;
        if (DevType.DEV_DALI_BOARDCAST.isEqual(model) || DevType.DEV_DALI_GROUP.isEqual(model) || DevType.DEV_DALI_LIGHT.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_LIGHT_BRIGHTNESS);
        } else if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model) || DevType.DEV_RS485_HEATER_FLOOR.isEqual(model)) {
            // Heater/cooler models prefer the cooling threshold temperature and fall back to the
            // target temperature when it is absent.
            Characteristic c = getChar(accessory, DevChar.CHAR_AC_COOLING_TH_TEMP);
            if (c == null) {
                return getChar(accessory, DevChar.CHAR_AC_TARGET_TEMPERATURE);
            }
            return c;
        } else if (DevType.DEV_RS485_SHADES.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_SHADE_TARGET_POSITION);
        } else if (DevType.DEV_RS485_AIR_PURIFIER.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_AP_ROTATION_SPEED);
        } else if (DevType.DEV_DMX_LIGHT.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_DMX_BRIGHTNESS);
        } else if (DevType.DEV_KNX_SWITCH.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_SW_ON);
        } else if (DevType.DEV_P2.isEqual(model)) {
            return null;
        } else if (DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_P2_TEMP_SENSOR);
        } else if (DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_P2_HUMIDITY_SENSOR);
        } else if (DevType.DEV_TYPE_P2_AIR_QUALITY_SENSOR.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_P2_AIR_QUALITY_SENSOR);
        } else if (DevType.DEV_TYPE_P2_LIGHT_SENSOR.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_P2_LIGHT_SENSOR);
        }
        return null;
    }

    // 0 if unknow，1 优，2 良，3 中，4 差，5 极差
    private static HashMap<String, String> airQualityTexts = new HashMap<String, String>() {{
        put("0", "未知");
        put("1", "优");
        put("2", "良");
        put("3", "中");
        put("4", "差");
        put("5", "极差");
    }};
    /**
     * Reads the target heating/cooling state as an integer and returns it minus one. A value of
     * "0", an unparsable value or a missing characteristic all count as 3, so "1" gives 0 and "0"
     * gives 2.
     */
    public static int getAirMode(Accessory accessory) {
        Characteristic c = getAirModeChar(accessory);
        int airMode = 3;
        if (c != null) {
            try {
                airMode = Integer.valueOf(c.value);
                if (airMode == 0) {
                    airMode = 3;
                }
            } catch (Exception e) {
                MainApp.logUtil.e(LOG_TAG, "getAirMode Integer.valueOf " + c.value, e);
            }
        }
        return airMode - 1;
    }

    /**
     * Only the three heater/cooler models have a mode characteristic. Floor heaters and all other
     * models get null, and therefore mode 2 from getAirMode.
     */
    public static Characteristic getAirModeChar(Accessory accessory) {
        String model = accessory.model;
        if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_AC_TARGET_HEATING_COOLING_STATE);
        }
        return null;
    }

    /**
     * Returns the rotation speed as an integer, or 0 when the characteristic is missing or its
     * value is not an integer string, such as "2.5".
     */
    public static int getAirLevel(Accessory accessory) {
        Characteristic c = getAirLevelChar(accessory);
        if (c != null) {
            try {
                return Integer.valueOf(c.value);

            } catch (Exception e) {
                MainApp.logUtil.e(LOG_TAG, "getAirLevel Integer.valueOf " + c.value, e);
            }
        }
        return 0;
    }

    public static Characteristic getAirLevelChar(Accessory accessory) {
        String model = accessory.model;
        if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_AC_ROTATION_SPEED);
        } else if (DevType.DEV_RS485_AIR_PURIFIER.isEqual(model)) {
            return getChar(accessory, DevChar.CHAR_AP_ROTATION_SPEED);
        }
        return null;
    }

    // 将SeekBar的进度值转换为真实空调温度
    public static float getRealValueFromSlidValue(int slidValue, Accessory accessory) {
        String model = accessory.model;
        // Models other than the heater/cooler and floor heater types return the slider value
        // unchanged.
        float realValue = slidValue;
        if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model) || DevType.DEV_RS485_HEATER_FLOOR.isEqual(model)) {
            // Every 100/12 slider steps make one degree, truncated, then offset from 18: slider 60
            // gives 7.2, truncated to 7, so 25.
            realValue = (int) (slidValue / (100.0 / 12));
            realValue = 18 + (int) realValue;
        }
        return realValue;
    }

    // 将真实空调温度转换到SeekBar的进度值
    public static int getSlideValueFromRealValue(int realValue, Accessory accessory) {
        String model = accessory.model;
        int slidValue = realValue;
        if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model) || DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model) || DevType.DEV_RS485_HEATER_FLOOR.isEqual(model)) {
            // The inverse mapping, also truncated: 25 degrees gives 7 steps of 100/12, which is
            // 58.33, so 58.
            slidValue = slidValue - 18;
            slidValue = (int) (slidValue * (100.0 / 12));
        }
        return slidValue;
    }

    /**
     * Uses the first accessory in the list that has a P2 humidity characteristic, so list order
     * decides which reading is shown.
     */
    public static String getHumShowStr(List<Accessory> accs) {
        String humidity = getShowValue(accs, DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.getIndex());
        return formatHumStr(humidity);
    }

    /**
     * An empty value shows "--"; otherwise the number is truncated to an integer, so "45.8" gives
     * "45 %".
     */
    private static String formatHumStr(String value) {
        if (value.equals("")) {
            return "--";
        } else {
            return ((int) Float.parseFloat(value)) + " %";
        }
    }

    public static String getTempShowStr(List<Accessory> accs) {
        String temp = getShowValue(accs, DevType.DEV_TYPE_P2_TEMP_SENSOR.getIndex());
        return formatTempStr(temp);
    }

    /**
     * Follows the same rule as formatHumStr but with a degree sign: "23.6" gives "23°".
     */
    private static String formatTempStr(String value) {
        if (value.equals("")) {
            return "--";
        } else {
            return String.format("%d°", (int) Float.parseFloat(value));
        }
    }

    /**
     * Stops at the first accessory that has the characteristic for the type. When a non-empty list
     * has no such accessory, the loop leaves c null and the result is "".
     */
    private static String getShowValue(List<Accessory> accs, int type) {
        Characteristic c = new Characteristic();
        for (Accessory acc : accs) {
            c = getShowCharByType(acc, type);
            if (c != null) {
                break;
            }
        }

        return (c == null) ? "" : c.value;
    }

    /**
     * Only the P2 temperature and humidity types are handled; any other type index gives null.
     */
    private static Characteristic getShowCharByType(Accessory acc, int showType) {
        if (showType == DevType.DEV_TYPE_P2_TEMP_SENSOR.getIndex()) {
            return getChar(acc, DevChar.CHAR_P2_TEMP_SENSOR);
        } else if (showType == DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.getIndex()) {
            return getChar(acc, DevChar.CHAR_P2_HUMIDITY_SENSOR);
        }
        return null;
    }

    /**
     * Takes hue and saturation from the light and passes the HSB array to ColorUtil to get an RGB
     * int.
     */
    public static int getShowRGB(Accessory accessory) {
        float[] hsbColor = getLightHSB(accessory);
        // show the colour at full brightness
        hsbColor[2] = 1;
        return ColorUtil.getRGB(ColorUtil.hsb2rgb(hsbColor));
    }

    /**
     * The array holds hue, saturation and brightness in that order, as filled by the three getters
     * below.
     */
    public static float[] getLightHSB(Accessory accessory) {
        float[] hsb = new float[3];
        hsb[0] = getLightHValue(accessory);
        hsb[1] = getLightSValue(accessory);
        hsb[2] = getLightBValue(accessory);
        return hsb;
    }

    public static float getLightHValue(Accessory accessory) {
        String value = getValue(accessory, DevChar.CHAR_DMX_HUE);
        return StringUtil.str2Float(value, 360.0F);
    }

    /**
     * Saturation and brightness are divided by 100, so "50" becomes 0.5; hue is returned without
     * scaling.
     */
    public static float getLightSValue(Accessory accessory) {
        String value = getValue(accessory, DevChar.CHAR_DMX_SATURATION);
        return StringUtil.str2Float(value, 1.0F) / 100;
    }

    public static float getLightBValue(Accessory accessory) {
        String value = getValue(accessory, DevChar.CHAR_DMX_BRIGHTNESS);
        return StringUtil.str2Float(value, 1.0F) / 100;
    }

    public static String getValue(Accessory accessory, DevChar dc) {
        Characteristic c = getChar(accessory, dc);
        return (c != null) ? c.value : "";
    }

    /**
     * A linear scan that returns the first characteristic whose type matches. A null accessory, a
     * null characteristic list or no match all give null, which every selector above passes
     * through.
     */
    public static Characteristic getChar(Accessory accessory, DevChar dc) {
        if (accessory == null || accessory.characteristics == null) {
            return null;
        }
        for (Characteristic characteristic : accessory.characteristics) {
            if (dc.isEqual(characteristic.characteristicType)) {
                return characteristic;
            }
        }
        return null;
    }
}
