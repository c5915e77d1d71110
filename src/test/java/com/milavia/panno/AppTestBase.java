/*
 * Shared Robolectric base for end-to-end tests that run the app against a local EnnoServerStub
 * HTTP server and a real MQTT broker. Before each test it starts the server from a seed file,
 * points the app's saved server and MQTT URLs at them, and connects an observer client that
 * records every command the app publishes. After each test it destroys the activities it started,
 * newest first, then closes the app's MQTT client, the observer and the server. Helpers start
 * activities, tap, drag, log in, and poll the main looper until asynchronous HTTP and MQTT results
 * arrive.
 */
package com.milavia.panno;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.http.EnnoHttpClient;
import com.milavia.panno.mqtt.MqttMessage;
import com.milavia.stub.EnnoServerStub;
import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the app from HomeActivity under Robolectric against the server stand-in and the local Mosquitto broker.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The broker and the stand-in's port can be moved with -Dpanno.broker=... -Dpanno.port=... */
    protected static final String BROKER = System.getProperty("panno.broker", "tcp://127.0.0.1:1883");
    /**
     * Integer.getInteger reads the panno.port system property, with 18484 when it is unset.
     */
    protected static final int PORT = Integer.getInteger("panno.port", 18484);
    /**
     * Panel device ids the tests use as the middle segment of panno/<id>/... topics.
     */
    protected static final String PANEL1 = "0001-0103-000001";
    protected static final String PANEL2 = "0001-0103-000002";
    protected static final String USER1 = "13800000001";
    protected static final String PWD1 = "PASSWORD_PLACEHOLDER_1";

    protected EnnoServerStub server;
    /** Commands the app published to the panels: [deviceId, payload]. */
    protected final List<MqttMessage> commands = new CopyOnWriteArrayList<>();
    protected final List<String> commandPanels = new CopyOnWriteArrayList<>();
    /**
     * Every activity started through start(), so stopAll can tear them all down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MqttClient observer;

    @Before
    public void startStandIns() throws Exception {
        server = new EnnoServerStub(PORT, BROKER, new File("stubs/server/seed.json"));
        server.start();
        // The app's HTTP base URL is the stub's port on this host with the /do path.
        MainApp.spHelper.setString("STR_SERVER_URL", "http://127.0.0.1:" + PORT + "/do");
        MainApp.spHelper.setString("STR_MQTT_URL", BROKER);
        EnnoHttpClient.reSetGapInterval();
        // A synchronous MqttClient: connect and subscribe return only once the broker has
        // answered.
        observer = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        observer.connect();
        // The + wildcard matches one topic level, so commands to every panel are caught;
        // split("/")[1] of panno/D/command yields D.
        observer.subscribe("panno/+/command", (topic, msg) -> {
            commands.add(new Gson().fromJson(new String(msg.getPayload(), StandardCharsets.UTF_8), MqttMessage.class));
            commandPanels.add(topic.split("/")[1]);
        });
    }

    @After
    public void stopAll() throws Exception {
        // Torn down in reverse start order, skipping activities the test already destroyed.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // The app's client is closed before the server stops.
        MainApp.mqttClient.disconnect();
        observer.disconnect();
        observer.close();
        server.stop();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start and resume before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Starts the activity the given one asked for last (startActivity or startActivityForResult). */
    protected <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + cls.getSimpleName() + " started", intent != null && intent.getComponent().getClassName().equals(cls.getName()));
        return start(cls, intent);
    }

    protected HomeActivity startHome() {
        return start(HomeActivity.class, null);
    }

    /** Logs in as a user hands it back from LoginActivity, and waits for the home page and MQTT. */
    protected HomeActivity loginHome() {
        HomeActivity home = startHome();
        click(home.findViewById(R.id.ll_unlogin));
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // The login result is the user and password joined by one space in a single extra.
        Intent data = new Intent().putExtra(HomeActivity.LOGIN_RESULT, USER1 + " " + PWD1);
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, data);
        // Login is complete only when a primary home is loaded and the app's MQTT client is
        // connected.
        waitFor("logged in", () -> MainApp.homeManager.primaryHome != null && mqttConnected());
        return home;
    }

    protected static boolean mqttConnected() {
        try {
            // Reads the client's private client field by reflection; renaming that field turns
            // every call into an AssertionError.
            Field f = MainApp.mqttClient.getClass().getDeclaredField("client");
            f.setAccessible(true);
            Object client = f.get(MainApp.mqttClient);
            return client != null && ((org.eclipse.paho.client.mqttv3.IMqttAsyncClient) client).isConnected();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until cond holds (background HTTP and MQTT threads post to it). */
    protected static void waitFor(String what, BooleanSupplier cond) {
        // Each wait gets 15 seconds before the assertion fails.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // idle() runs everything posted to the main looper, which is how Handler posts from
            // HTTP and Paho threads reach the app here.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition that holds right at the
            // deadline still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Publishes a panel report until the app shows it applied (the app's subscription is asynchronous). */
    protected void pushUntil(String panel, String json, BooleanSupplier applied) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!applied.getAsBoolean()) {
            // Republished every 300 ms because it is not retained: a report sent before the app's
            // subscription is active is simply lost.
            observer.publish("panno/" + panel + "/report", json.getBytes(StandardCharsets.UTF_8), 1, false);
            long next = System.currentTimeMillis() + 300;
            while (System.currentTimeMillis() < next && !applied.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("push not applied: " + json, System.currentTimeMillis() < deadline);
        }
    }

    protected void waitForCommands(int count) {
        waitFor(count + " command(s) on the broker", () -> commands.size() >= count);
    }

    /** A tap; ButterKnife's debouncing listener re-arms through the main looper. */
    protected static void click(View v) {
        // performClick returns true only when a click listener handled the tap.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger press, optional moves and release on a view, in view coordinates. */
    protected static void drag(View v, float[]... points) {
        // The first event is at t and each later one 10 ms after it.
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // First point is DOWN, last is UP and any in between are MOVE; e.g. three points give
            // DOWN, MOVE, UP, while a single point sends only DOWN.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, points[i][0], points[i][1], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
