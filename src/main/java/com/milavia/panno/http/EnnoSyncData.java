/*
 * Pulls panels, devices and scenes for the saved user, rebuilds HomeManager from them and then
 * posts a HOME MessageEvent. A full start chains three requests, each sent from the previous one's
 * success callback. A failure at any step is logged, and the chain stops without changing
 * HomeManager. getDeviceList and getSceneList each redo one step and reuse what HomeManager
 * already holds for the rest. All callbacks run on the main thread, where HomeManager is read and
 * replaced.
 */
package com.milavia.panno.http;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Home;
import com.milavia.panno.MainApp;
import com.milavia.panno.helper.ModelHelper;
import com.milavia.panno.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 从服务器同步面板、设备和场景，刷新 HomeManager 后发出 HOME 事件。
 */
public class EnnoSyncData {
    private static final String LOG_TAG = "EnnoSyncData";

    /**
     * 全量同步：面板 -> 设备 -> 场景。非强制时受同步间隔限制。
     */
    public void start(boolean force) {
        // The gap check runs before the uid check, so a non-forced call with no saved user still
        // starts a new interval.
        if (!EnnoHttpClient.checkGapInterval(force)) {
            return;
        }
        final String uid = getUid();
        if (uid == null) {
            return;
        }

        EnnoHttpClient.getPannoList(uid, new EnnoHttpRespHandler<List<EnnoResp.Panno>>() {
            @Override
            public void onSuccess(List<EnnoResp.Panno> pannos) {
                List<Accessory> panels = new ArrayList<>();
                for (EnnoResp.Panno panno : pannos) {
                    panels.add(ModelHelper.getAccessoryByPanno(panno));
                }
                // Panels are placed first, so homes first named by a panel come before homes named
                // only by devices.
                loadDevices(uid, panels, true);
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                MainApp.logUtil.e(LOG_TAG, "getPannoList fail " + statusCode, error);
            }
        });
    }

    /**
     * 只重新获取设备，保留当前的面板和场景。
     */
    public void getDeviceList() {
        String uid = getUid();
        if (uid == null) {
            return;
        }
        // With null panels, loadDevices keeps the accessories now in HomeManager whose isBridged
        // is set and replaces the rest with the new device list.
        loadDevices(uid, null, false);
    }

    /**
     * 只重新获取场景，保留当前的设备。
     */
    public void getSceneList() {
        String uid = getUid();
        if (uid == null) {
            return;
        }
        // With null accessories, loadScenes copies HomeManager's accessories when the reply
        // arrives, so the current devices are kept.
        loadScenes(uid, null);
    }

    private String getUid() {
        EnnoResp.UserInfo info = MainApp.spHelper.getUserInfo();
        return info == null ? null : info.uid;
    }

    // panels 为 null 时取回调时刻 HomeManager 里的面板；withScenes 为 false 时保留当前场景
    private void loadDevices(final String uid, final List<Accessory> panels, final boolean withScenes) {
        EnnoHttpClient.getDeviceList(uid, new EnnoHttpRespHandler<List<EnnoResp.Device>>() {
            @Override
            public void onSuccess(List<EnnoResp.Device> devices) {
                List<Accessory> accessories = new ArrayList<>();
                if (panels != null) {
                    accessories.addAll(panels);
                } else {
                    // HomeManager is read when the reply arrives, not when the request was sent,
                    // so a refresh that lands in between shows up here.
                    for (Accessory accessory : MainApp.homeManager.accessories) {
                        if (accessory.isBridged) {
                            accessories.add(accessory);
                        }
                    }
                }
                // Devices are appended after the panels; an empty device list leaves only the
                // panels.
                for (EnnoResp.Device device : devices) {
                    accessories.add(ModelHelper.getAccessoryByDevice(device));
                }

                if (withScenes) {
                    loadScenes(uid, accessories);
                } else {
                    List<ActionSet> actionSets = new ArrayList<>();
                    for (Home home : MainApp.homeManager.homes) {
                        // Scenes are gathered from the homes, so a scene whose home had no
                        // accessory at the last refresh was never attached and does not carry
                        // over.
                        actionSets.addAll(home.actionSets);
                    }
                    refresh(accessories, actionSets);
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                MainApp.logUtil.e(LOG_TAG, "getDeviceList fail " + statusCode, error);
            }
        });
    }

    // accessories 为 null 时取回调时刻 HomeManager 里的设备
    private void loadScenes(String uid, final List<Accessory> accessories) {
        EnnoHttpClient.getSceneList(uid, new EnnoHttpRespHandler<List<EnnoResp.Scene>>() {
            @Override
            public void onSuccess(List<EnnoResp.Scene> scenes) {
                List<ActionSet> actionSets = new ArrayList<>();
                for (EnnoResp.Scene scene : scenes) {
                    actionSets.add(ModelHelper.getActionSetByScene(scene));
                }
                // HomeManager.refresh stores the list it is given, so the copy hands it a new list
                // instead of its own current one.
                refresh(accessories != null ? accessories : new ArrayList<>(MainApp.homeManager.accessories), actionSets);
            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                MainApp.logUtil.e(LOG_TAG, "getSceneList fail " + statusCode, error);
            }
        });
    }

    private void refresh(List<Accessory> accessories, List<ActionSet> actionSets) {
        // The saved STR_PRIMARY_HOME name picks the primary home. When no home has that name,
        // refresh falls back to the first home.
        MainApp.homeManager.refresh(accessories, actionSets, MainApp.spHelper.getString("STR_PRIMARY_HOME", ""));
        // The event is posted after the refresh, so subscribers see the new homes when they handle
        // HOME.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.HOME));
    }
}
