// Stand-in for the cloud server (HTTP /do) and the P2 panels (MQTT); used only for local runs and tests.
package com.milavia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milavia.panno.http.EnnoResp;
import com.milavia.panno.model.MessagePush;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's HTTP actions from seed data kept in memory, and plays the panels: applies
 * commands from panno/+/command to the devices and reports the changes on panno/<panelId>/report.
 * All data access holds the lock of this object; a test changing {@link #seed} must do so too.
 */
public class EnnoServerStub {

    public static class Seed {
        public List<User> users = new ArrayList<>();
    }

    public static class User {
        public String account;
        public String password;
        public String uid;
        public String auth;
        public List<EnnoResp.Panno> pannos = new ArrayList<>();
        public List<EnnoResp.Device> devices = new ArrayList<>();
        public List<EnnoResp.Scene> scenes = new ArrayList<>();
    }

    private final int port;
    private final String brokerUrl;
    private final Gson gson = new Gson();
    // the parsed seed; scene devs are always JSON text here
    public final Seed seed;

    private HttpServer server;
    private MqttClient mqtt;
    private ExecutorService publisher;

    public EnnoServerStub(int port, String brokerUrl, File seedFile) {
        this.port = port;
        this.brokerUrl = brokerUrl;
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            JsonObject root = gson.fromJson(reader, JsonObject.class);
            // the seed may hold a scene's devs as a JSON array; the server sends it as a string
            for (JsonElement user : root.getAsJsonArray("users")) {
                JsonArray scenes = user.getAsJsonObject().getAsJsonArray("scenes");
                if (scenes == null) {
                    continue;
                }
                for (JsonElement scene : scenes) {
                    JsonObject so = scene.getAsJsonObject();
                    if (so.has("devs") && !so.get("devs").isJsonPrimitive()) {
                        so.addProperty("devs", so.get("devs").toString());
                    }
                }
            }
            seed = gson.fromJson(root, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seedFile, e);
        }
    }

    /**
     * Connects to the broker first (throws if it is not reachable), then opens the HTTP server.
     */
    public void start() {
        try {
            startMqtt();
        } catch (MqttException e) {
            throw new IllegalStateException("EnnoServerStub: broker not reachable at " + brokerUrl, e);
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            stop();
            throw new UncheckedIOException("EnnoServerStub: cannot listen on 127.0.0.1:" + port, e);
        }
        server.createContext("/do", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                handleHttp(exchange);
            }
        });
        server.start();
    }

    private void startMqtt() throws MqttException {
        mqtt = new MqttClient(brokerUrl, "panno-stub-" + UUID.randomUUID(), new MemoryPersistence());
        mqtt.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                System.err.println("EnnoServerStub: mqtt connection lost: " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                handleCommand(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        mqtt.connect(options);
        publisher = Executors.newSingleThreadExecutor();
        mqtt.subscribe("panno/+/command", 1);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (mqtt != null) {
            try {
                if (mqtt.isConnected()) {
                    mqtt.disconnect();
                }
                mqtt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (publisher != null) {
            publisher.shutdown();
        }
    }

    public synchronized String charValue(String deviceId, String serialid, String charId) {
        EnnoResp.Device device = findDevice(deviceId, serialid);
        if (device != null) {
            for (EnnoResp.DevChar dc : device.chars) {
                if (dc.charId.equals(charId)) {
                    return dc.charValue;
                }
            }
        }
        return null;
    }

    // ---------------- HTTP ----------------

    private void handleHttp(HttpExchange exchange) {
        int status = 200;
        JsonObject resp = new JsonObject();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject req = gson.fromJson(body, JsonObject.class);
            String action = str(req, "action");
            synchronized (this) {
                Object data = null;
                User user;
                switch (action) {
                    case "loginByAccount":
                        user = null;
                        for (User u : seed.users) {
                            if (u.account.equals(str(req, "account")) && u.password.equals(str(req, "password"))) {
                                user = u;
                                break;
                            }
                        }
                        data = user == null ? null : userInfo(user);
                        break;
                    case "authorize":
                        user = findUser(str(req, "uid"));
                        data = user == null || !user.auth.equals(str(req, "auth")) ? null : userInfo(user);
                        break;
                    case "loginByAuth":
                        user = findUser(str(req, "uid"));
                        data = user == null ? null : userInfo(user);
                        break;
                    case "getPannoList":
                        user = findUser(str(req, "uid"));
                        data = user == null ? null : user.pannos;
                        break;
                    case "getDeviceList":
                        user = findUser(str(req, "uid"));
                        data = user == null ? null : user.devices;
                        break;
                    case "getSceneList":
                        user = findUser(str(req, "uid"));
                        data = user == null ? null : user.scenes;
                        break;
                    default:
                        status = 400;
                        resp.addProperty("code", 400);
                        resp.addProperty("msg", "unknown action " + action);
                }
                if (status == 200 && data == null) {
                    status = 401;
                    resp.addProperty("code", 401);
                    resp.addProperty("msg", "refused");
                } else if (status == 200) {
                    resp.addProperty("code", 0);
                    resp.addProperty("msg", "ok");
                    resp.add("data", gson.toJsonTree(data));
                }
            }
        } catch (Exception e) {
            status = 400;
            resp = new JsonObject();
            resp.addProperty("code", 400);
            resp.addProperty("msg", String.valueOf(e));
        }

        try {
            byte[] bytes = gson.toJson(resp).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream os = exchange.getResponseBody();
            os.write(bytes);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private EnnoResp.UserInfo userInfo(User user) {
        EnnoResp.UserInfo info = new EnnoResp.UserInfo();
        info.uid = user.uid;
        info.account = user.account;
        return info;
    }

    private User findUser(String uid) {
        for (User u : seed.users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private EnnoResp.Device findDevice(String deviceId, String serialid) {
        for (User u : seed.users) {
            for (EnnoResp.Device device : u.devices) {
                if (device.deviceId.equals(deviceId) && device.serialid.equals(serialid)) {
                    return device;
                }
            }
        }
        return null;
    }

    private static String str(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---------------- panels (MQTT) ----------------

    // payload: the app's MqttMessage as JSON
    private void handleCommand(String topic, String payload) {
        final String panelId = topic.split("/")[1];
        final MessagePush push = new MessagePush();
        push.type = MessagePush.TYPE_ACCESSORY;
        try {
            com.milavia.panno.mqtt.MqttMessage command = gson.fromJson(payload, com.milavia.panno.mqtt.MqttMessage.class);
            synchronized (this) {
                for (com.milavia.panno.mqtt.MqttMessage.MqttDevMessage dev : command.devs) {
                    EnnoResp.Device device = findDevice(panelId, dev.serialid);
                    if (device == null) {
                        continue;
                    }
                    setChar(device, dev.char_id, dev.char_value);

                    MessagePush.CharInfo info = new MessagePush.CharInfo();
                    info.deviceId = panelId;
                    info.serialid = dev.serialid;
                    info.charId = dev.char_id;
                    info.charValue = dev.char_value;
                    push.charArray.add(info);
                }
            }
        } catch (Exception e) {
            System.err.println("EnnoServerStub: bad command on " + topic + ": " + payload);
            e.printStackTrace();
            return;
        }
        if (push.charArray.isEmpty()) {
            return;
        }

        // publishing from the callback thread would block Paho, so it goes through another thread
        final byte[] report = gson.toJson(push).getBytes(StandardCharsets.UTF_8);
        publisher.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mqtt.publish("panno/" + panelId + "/report", report, 1, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setChar(EnnoResp.Device device, String charId, String value) {
        for (EnnoResp.DevChar dc : device.chars) {
            if (dc.charId.equals(charId)) {
                dc.charValue = value;
                return;
            }
        }
        EnnoResp.DevChar dc = new EnnoResp.DevChar();
        dc.charId = charId;
        dc.charValue = value;
        device.chars.add(dc);
    }

    // args: [port] [brokerUrl] [seedFile]; runs until killed
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8484;
        String broker = args.length > 1 ? args[1] : "tcp://127.0.0.1:1883";
        File seedFile = new File(args.length > 2 ? args[2] : "stubs/server/seed.json");
        EnnoServerStub stub = new EnnoServerStub(port, broker, seedFile);
        stub.start();
        System.out.println("EnnoServerStub: http://127.0.0.1:" + port + "/do, broker " + broker);
    }
}
