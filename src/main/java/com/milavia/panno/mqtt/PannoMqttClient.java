/*
 * Keeps one Paho asynchronous MQTT connection that publishes panel commands and receives panel
 * reports, and reads or writes its fields only on the main thread. doConnection starts a connect
 * and posts the outcome through the main-looper handler to onConnectDone. onConnectDone ignores a
 * result from a client that disconnect has since dropped, and otherwise runs a subscribePanno call
 * that was requested before the connection was up. Incoming report payloads are decoded as UTF-8
 * and handed to MessagePush on the main thread. Outgoing messages are serialized with Gson per
 * device id, and are dropped with a log line when no live connection exists.
 */
package com.milavia.panno.mqtt;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.panno.MainApp;
import com.milavia.panno.helper.ActionSetHelper;
import com.milavia.panno.model.MessagePush;
import com.milavia.panno.util.TimeUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 与面板通信的MQTT客户端
 * 命令发到 panno/<deviceId>/command，面板上报来自 panno/<deviceId>/report
 * 所有状态只在主线程读写，Paho回调都转到主线程处理
 */

public class PannoMqttClient {
    private static final String LOG_TAG = "PannoMqttClient";
    /**
     * QoS 1 is at-least-once delivery, used for both subscribing and publishing, so either side
     * may receive the same message more than once.
     */
    private static final int QOS = 1;

    /**
     * Paho runs its callbacks on its own threads; every callback below posts through this handler
     * so the plain fields need no locking.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The current client, assigned before connect finishes so onConnectDone can tell whether a
     * finished attempt still belongs to it; null after disconnect.
     */
    private MqttAsyncClient client;
    /**
     * True from the moment a connect is issued until onConnectDone runs for the current client, so
     * repeated doConnection calls start no second attempt.
     */
    private boolean connecting = false;
    /**
     * Set when subscribePanno runs without a live connection; onConnectDone consumes it after a
     * successful connect.
     */
    private boolean pendingSubscribe = false;

    public void doConnection() {
        if (connecting || (client != null && client.isConnected())) {
            return;
        }

        // Broker URL comes from saved preferences, falling back to a broker on this device's port
        // 1883.
        String url = MainApp.spHelper.getString("STR_MQTT_URL", "tcp://127.0.0.1:1883");
        try {
            // Each call builds a new client with a fresh generated id; MemoryPersistence keeps
            // in-flight QoS 1 state only in memory.
            final MqttAsyncClient c = new MqttAsyncClient(url, MqttAsyncClient.generateClientId(), new MemoryPersistence());
            c.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    MainApp.logUtil.e(LOG_TAG, "connection lost", cause);
                }

                @Override
                public void messageArrived(String topic, org.eclipse.paho.client.mqttv3.MqttMessage message) {
                    // The bytes are turned into a String on the Paho thread, so only that String
                    // is passed to the main thread.
                    final String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MessagePush.fromJson(payload).handleData();
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });

            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions across connections, which is
            // why subscribePanno has to run again after every successful connect.
            options.setCleanSession(true);

            // client and connecting are set before connect() so a disconnect() that runs meanwhile
            // is seen by onConnectDone as a changed client.
            client = c;
            connecting = true;
            c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onConnectDone(c, true);
                        }
                    });
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, final Throwable exception) {
                    // Only the log happens on the Paho thread; the state change is deferred to the
                    // main thread like the success path.
                    MainApp.logUtil.e(LOG_TAG, "connect failed", exception);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onConnectDone(c, false);
                        }
                    });
                }
            });
        } catch (MqttException e) {
            // connect threw synchronously, so no listener callback will come and the flag has to
            // be cleared here.
            connecting = false;
            MainApp.logUtil.e(LOG_TAG, "connect " + url, e);
        }
    }

    private void onConnectDone(MqttAsyncClient c, boolean success) {
        if (c != client) {
            // 连接过程中已断开（或已换了新连接），丢弃这个旧连接
            if (success) {
                try {
                    c.disconnect();
                } catch (MqttException e) {
                    MainApp.logUtil.e(LOG_TAG, "disconnect stale client", e);
                }
            }
            return;
        }
        // Cleared on both success and failure, so after a failed attempt doConnection may try
        // again.
        connecting = false;
        if (success && pendingSubscribe) {
            // subscribePanno checks the connection again and clears pendingSubscribe itself.
            subscribePanno();
        }
    }

    /**
     * 订阅用户所有面板的上报；未连接时先记下，连接成功后再订阅
     */
    public void subscribePanno() {
        if (client == null || !client.isConnected()) {
            pendingSubscribe = true;
            return;
        }
        pendingSubscribe = false;

        // Every bridged accessory gets its own report topic, e.g. deviceId D gives panno/D/report;
        // a failed subscribe is logged and the loop goes on with the next accessory.
        for (Accessory acc : MainApp.homeManager.accessories) {
            if (acc.isBridged) {
                String topic = "panno/" + acc.deviceId + "/report";
                try {
                    client.subscribe(topic, QOS);
                } catch (MqttException e) {
                    MainApp.logUtil.e(LOG_TAG, "subscribe " + topic, e);
                }
            }
        }
    }

    public void disconnect() {
        // Flags are cleared first so a stored subscribe request is not replayed and a later
        // doConnection is not blocked.
        pendingSubscribe = false;
        connecting = false;
        if (client == null) {
            return;
        }
        MqttAsyncClient c = client;
        // client is nulled before disconnecting, so a connect still in flight for c is treated as
        // stale by onConnectDone and closed there.
        client = null;
        try {
            if (c.isConnected()) {
                c.disconnect();
            }
        } catch (MqttException e) {
            MainApp.logUtil.e(LOG_TAG, "disconnect", e);
        }
    }

    /**
     * Map keys are device ids; each non-empty list becomes one "objl" message for that device, and
     * null or empty lists publish nothing.
     */
    public void sendMessagesToPanno(HashMap<String, List<MqttMessage.MqttDevMessage>> map) {
        for (Map.Entry<String, List<MqttMessage.MqttDevMessage>> entry : map.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            MqttMessage msg = new MqttMessage();
            msg.time = TimeUtil.getNowDateString();
            msg.type = "objl";
            msg.devs = entry.getValue();
            publish(entry.getKey(), msg);
        }
    }

    public void sendMessageOfActionSet(ActionSet actionSet) {
        // ActionSetHelper returns one ready message per device id, published unchanged.
        HashMap<String, MqttMessage> messages = ActionSetHelper.getDevMessagesByActionSet(actionSet);
        for (Map.Entry<String, MqttMessage> entry : messages.entrySet()) {
            publish(entry.getKey(), entry.getValue());
        }
    }

    private void publish(String deviceId, MqttMessage msg) {
        String topic = "panno/" + deviceId + "/command";
        // The JSON is built before the connection check so a dropped message can still be logged
        // in full.
        String json = new Gson().toJson(msg);
        if (client == null || !client.isConnected()) {
            MainApp.logUtil.e(LOG_TAG, "not connected, drop " + topic + " " + json);
            return;
        }
        try {
            // Not retained, so a panel that subscribes later never receives this command.
            client.publish(topic, json.getBytes(StandardCharsets.UTF_8), QOS, false);
        } catch (MqttException e) {
            MainApp.logUtil.e(LOG_TAG, "publish " + topic, e);
        }
    }
}
