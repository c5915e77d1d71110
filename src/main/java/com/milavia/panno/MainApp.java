/*
 * Creates the app-wide shared objects once, when the application starts. It exposes them through
 * static fields, so every screen and helper uses the same HomeManager, preference helper, MQTT
 * client and logger.
 */
package com.milavia.panno;

import android.app.Application;

import com.milavia.homekit.HomeManager;
import com.milavia.panno.helper.SpHelper;
import com.milavia.panno.mqtt.PannoMqttClient;
import com.milavia.panno.util.AppUtil;
import com.milavia.panno.util.FinalData;
import com.milavia.panno.util.LogUtil;

/**
 * 应用入口，持有全局共享的对象
 */
public class MainApp extends Application {

    /**
     * Set in onCreate and null before the application object is created.
     */
    private static MainApp instance;

    public static HomeManager homeManager;
    public static SpHelper spHelper;
    public static PannoMqttClient mqttClient;
    public static LogUtil logUtil;
    /**
     * One of FinalData.MODE_DEBUG / MODE_TEST / MODE_RELEASE.
     */
    public static int appMode;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        logUtil = new LogUtil(this);
        spHelper = new SpHelper(this);
        homeManager = new HomeManager();
        mqttClient = new PannoMqttClient();
        // This line picks only debug or release, depending on whether the APK is a debug build.
        appMode = AppUtil.isApkInDebug(this) ? FinalData.MODE_DEBUG : FinalData.MODE_RELEASE;
    }
}
