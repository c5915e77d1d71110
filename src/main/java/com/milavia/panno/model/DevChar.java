package com.milavia.panno.model;

/**
 * mqtt device characteristic index enum management
 * ths index is defind for communication between app to panno-utl(panno-server)
 */
public enum DevChar {
    /**
     * Indexes are the values exchanged with panno-utl, grouped by hundreds per device family: 100
     * DALI light, 300 heater cooler, 400 shade, 500 air purifier, 600 DMX, 700 switch, 800 panel,
     * 900 shared. Changing one breaks the peer's mapping. Each must stay unique because getName
     * returns the first match.
     */
    CHAR_LIGHT_ON("light on", 100),  //dali light on
    CHAR_LIGHT_BRIGHTNESS("light brightness", 101),  //dail light light brightness

    CHAR_LIGHT_ON_STATE("light on state", 102),  //dali light state, receive panno-utl notify
    CHAR_LIGHT_BRIGHTNESS_STATE("light brightness state", 103),  //dail light brightness state, receive panno-utl notify

    CHAR_LIGHT_DIMMER("light dimmer", 104),  //light dimmer time
    CHAR_LIGHT_COLOR_TEMP("color temp", 105),   //light color temperature
    CHAR_LIGHT_SATURATION("saturation", 106),   //light saturation

    CHAR_AC_ACTIVE("aircontion active", 300),  //RS485 heater cooler on
    CHAR_AC_CUR_TEMPERATURE("aircontion temperature", 301),   //receive panno-utl notify  heater cooler temperature state

    CHAR_AC_TARGET_HEATER_COOLER_STATE("target heat cooler state", 302),   //send command to panno-utl control heater cooler state
    CHAR_AC_CURRENT_HEATER_COOLER_STATE("heat cooler state", 303),   //receive panno-utl notify heater cooler state

    CHAR_AC_TARGET_TEMPERATURE("target temperature", 304),   //send command to panno-utl control heater cooler temperature
    CHAR_AC_ROTATION_SPEED("rotation speed", 305),   //send command to panno-utl control heater cooler rotation speed

    CHAR_AC_ACTIVE_STATE("active state", 306),                         //receive panno-utl notify heater cooler on/standby
    CHAR_AC_TARGET_TEMPERATURE_STATE("target temperature state", 307),             //receive panno-dul notify target temperature
    CHAR_AC_ROTATION_SPEED_STATE("rotation speed state", 308),        //receive panno-utl notify rotation speed

    CHAR_AC_COOLING_TH_TEMP("cool threshold temperature", 309),              //receive panno-utl notify heater cooler cooling threshold temperature
    CHAR_AC_HEATING_TH_TEMP("head threshold temperature", 310),              //receive panno-utl notify heater cooler heating threshold temperature
    CHAR_AC_TEMP_UINT("not use, reserve", 311),                          //receive panno-utl nofity heater cooler temperature unit
    CHAR_AC_CURRENT_HEATING_COOLING_STATE("current heating cooling state", 312),   //receive panno-utl notify heater cooler current heating or cooling on/standby state
    CHAR_AC_TARGET_HEATING_COOLING_STATE("target heating cooling state", 313),   //send command to panno-utl control heater cooler heating or cooling on/off

    CHAR_SHADE_ON("homekit&server not use", 400),                            //not use
    CHAR_SHADE_TARGET_POSITION("target position", 401),                 //send commad to panno-utl control shade position
    CHAR_SHADE_CURRENT_POSITION("current position", 402),                 //receive panno-utl notify shade position

    CHAR_SHADE_ON_STATE("homekit&server not use", 403),                     //receive panno-utl byte array notify, shade state on
    CHAR_SHADE_HOLD_POSITION("hold position", 404),                     //send command up/dowm shade
    CHAR_SHADE_POSITION_STATE("homekit&server notify state", 405),                          //receive panno-utl notify shade state

    CHAR_AP_ACTIVE("air purifier active", 500),                       //set air purifier active
    CHAR_AP_ACTIVE_STATE("active state", 501),                              //receive panno-utl notify air purifier active state
    CHAR_AP_TARGET_AIR_PURIFIER_STATE("target state", 502),            //send air purifier work mode
    CHAR_AP_CYCLE_MODE("cycle mode", 503),                            //send air purifier cycle mode
    CHAR_AP_CURRENT_AIR_PURIFIER_STATE("current state", 504),     //receive panno-utl notify air purifier work mode
    CHAR_AP_CYCLE_MODE_STATE("cycle mode state", 505),                     //receive panno-utl notify air purifier cycle mode state
    CHAR_AP_ROTATION_SPEED("rotation speed", 506),                     //send air purifier rotation speed
    CHAR_AP_ROTATION_SPEED_STATE("rotation speed state", 507),       //receive panno-utl nofity air purifier rotation speed

    /**
     * 2LV and 3LV entries are speed schemes alongside 506/507. Each command index is followed by
     * its state index (508/509, 510/511, 512/513, 514/515).
     */
    CHAR_AP_2LV_SPEED("level wind speed", 508),                 //send air purifier level speed
    CHAR_AP_2LV_SPEED_STATE("level speed state", 509),          //receive panno-utl notify level speed

    CHAR_AP_3LV_LOW_SPEED("level low speed", 510),                //send air purifier level low speed
    CHAR_AP_3LV_LOW_SPEED_STATE("level low speed", 511),          //receive panno-utl notify level low speed
    CHAR_AP_3LV_MEDIUM_SPEED("level medium speed", 512),           //send air purifier level medium speed
    CHAR_AP_3LV_MEDIUM_SPEED_STATE("level medium speed state", 513),     //receive panno-util notify levle medium speed
    CHAR_AP_3LV_HIGH_SPEED("level high speed", 514),               //send air purifier level high speed
    CHAR_AP_3LV_HIGH_SPEED_STATE("level high speed state", 515),        //receive panno-util notify level high speed
    CHAR_AP_AIR_QUALITY("air quality", 516),                         //receive panno-util notify air purifier air qualit
    CHAR_AP_PM25_DENSITY("pm25 density", 517),                           //receive panno-util notify air purifier PM25 density
    CHAR_AP_VOC_DENSITY("voc density", 518),                  //receive panno-util notify air purifier VOC denstiny
    CHAR_AP_CARBON_DIOXIDE_LEVEL("carbon dioxide level", 519),     //receive panno-util notify air purifier carbon dioxide level

    CHAR_DMX_ON("dmx on", 600),      //send dmx light on command to panno-utl
    CHAR_DMX_BRIGHTNESS("brightness", 601),  //send dmx light brightness to panno-utl
    CHAR_DMX_ON_STATE("on state", 602),       //receive panno-utl notify
    CHAR_DMX_BRIGHTNESS_STATE("birghtness state", 603),  //receive panno-utl notify
    CHAR_DMX_RGB("rgb", 604),
    CHAR_DMX_HUE("hue", 605),
    CHAR_DMX_SATURATION("saturation", 606),

    CHAR_SW_ON("switch on", 700),                             //RS485 light switch control
    CHAR_SW_ON_STATE("switch on state", 701),                     //RS485 light switch state

    CHAR_P2_TEMP_SENSOR("bme680, temperature", 800),         //cuurent temperature sensor
    CHAR_P2_HUMIDITY_SENSOR("bme680, humidity", 801),         //current humidity sensor
    CHAR_P2_GAS_SENSOR("bme680 gas sensor", 802),             //current gas sensor
    CHAR_P2_OCCUPANCY_SENSOR("si1143, occupancy", 803),       //current occupancy sensor
    CHAR_P2_OUTDOOR_TEMP("outdoor temperature", 804),         //panno outdoor temperature
    CHAR_P2_OUTDOOR_AQI("outdoor AQI", 805),                  //panno outdoor AQI
    CHAR_P2_OUTDOOR_WEATHER("outdoor weather", 806),          //panno outdoor weather
    CHAR_P2_OUTDOOR_PM25("outdoor pm25", 807),                //panno outdoor pm25

    //button
    CHAR_P2_METAL_BUTTON("light button", 808),                //kob clikc data
    CHAR_P2_METAL_BUTTON_FEEDBACK("light button feedback", 809),     //kob feedback led data
    //dimming
    CHAR_P2_DIM_KOB("dim kob", 810),                          //kob click rotate data
    CHAR_P2_DIM_KOB_STATE("dim kob state", 811),              //kob led data
    //scene
    CHAR_P2_METAL_BUTTON_SCENE_CONTROL("metal button scene control", 812),//app send command to panno to config scene
    CHAR_P2_TARGET_SCENE("target scene", 813),                //app  notify panno set current scene
    CHAR_P2_CURRENT_SCENE("current scene", 814),              //panno notify app current scene
    CHAR_P2_SCENE_SERVER("scene server", 815),                //panno notify app scene server data
    CHAR_P2_SCENE_CONF("scene config", 816),                  //app send scene config to panno
    CHAR_P2_SCENE_CTRL("scene control", 817),                 //app send scene command to panno
    CHAR_P2_AIR_QUALITY_SENSOR("air quality sensor", 818),    //indoor aqi, pm25, co2
    CHAR_P2_VOC_SENSOR("voc sensor", 819),    // voc sensor
    CHAR_P2_LIGHT_SENSOR("light sensor", 820),    // light sensor

    //public
    CHAR_TYPE_NAME("设备名称", 900);

    /**
     * Display text only. Several constants share one name (e.g. "saturation" for 106 and 606,
     * "active state" for 306 and 501), so a name cannot identify an entry.
     */
    private String name;
    private int index;

    DevChar(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Linear scan in declaration order. Returns null, not a default, when no constant has this
     * index, so callers must handle null for unknown wire values.
     */
    public static String getName(int index) {
        for (DevChar c : DevChar.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }
    public String getName() {
        return name;
    }

    /**
     * Mutates the single shared enum constant, so the new name is seen by every caller for the
     * rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The same holds for the index: getName(int) and isEqual then use the new value. A clash with
     * another constant's index makes getName return whichever is declared first.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Compares against the plain decimal text of the index: "101" matches CHAR_LIGHT_BRIGHTNESS,
     * but "0101", " 101" or null give false.
     */
    public boolean isEqual(String index) {
        return String.valueOf(this.index).equals(index);
    }
}
