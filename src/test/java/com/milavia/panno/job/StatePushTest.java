/*
 * Sends panel reports for PANEL1 against a room screen opened after login and checks what each
 * report type changes on screen or in the home data. Each step may first edit the server's seed,
 * then calls pushUntil with a report and a condition to wait for. onEvent records the type of
 * every MessageEvent posted on the EventBus, so the test registers before the first push and
 * unregisters in finally to leave no subscriber behind for later tests.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;

import com.milavia.homekit.ActionSet;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.RoomListActivity;
import com.milavia.panno.http.EnnoHttpClient;
import com.milavia.stub.EnnoServerStub;
import com.milavia.panno.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 21: panel reports of each type, seen on an open room screen (客厅: panel, 主灯, ...). */
public class StatePushTest extends RoomScreens {
    /**
     * Types of the MessageEvents received while registered, in arrival order.
     */
    private final List<MessageEvent.MessageEventType> events = new ArrayList<>();

    /**
     * Builds an ACCESSORY report setting characteristic 101 of PANEL1's device with serial 1 to
     * the given value.
     */
    private static String accessory(String value) {
        return "{\"type\":\"ACCESSORY\",\"charArray\":[{\"deviceId\":\"" + PANEL1 + "\",\"serialid\":\"1\",\"charId\":\"101\",\"charValue\":\"" + value + "\"}]}";
    }

    /**
     * True when the app's primary home holds a scene with this name, which shows whether a report
     * reloaded the scenes.
     */
    private static boolean scene(String name) {
        for (ActionSet a : MainApp.homeManager.primaryHome.actionSets) {
            if (a.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.type);
    }

    @Test
    public void pushes() throws Exception {
        RoomListActivity room = openRoom(loginHome(), 1);
        EventBus.getDefault().register(this);
        try {
            pushUntil(PANEL1, accessory("30"), () -> cell(room, 1, R.id.tv_progress).equals("30%"));
            int[] once = {0};
            // False on its first check and true from then on: the first call compares 0 > 0 and
            // then increments, so the repeated 30 is pushed once without waiting for any visible
            // change.
            BooleanSupplier sentOnce = () -> once[0]++ > 0;
            pushUntil(PANEL1, accessory("30"), sentOnce); // nothing changes: no event
            pushUntil(PANEL1, accessory("40"), () -> cell(room, 1, R.id.tv_progress).equals("40%"));
            // Only the two reports that changed a value posted events; the repeated 30 posted
            // none.
            assertEquals("[ACCESSORY, ACCESSORY]", events.toString());

            EnnoServerStub.User user = server.seed.users.get(0);
            // The device is renamed together with the scene so that the next checks can tell which
            // report type reloads devices.
            synchronized (server) {
                user.scenes.get(4).name = "影院"; // 观影
                device("1").devName = "大灯";
            }
            pushUntil(PANEL1, "{\"type\":\"SCENE\"}", () -> scene("影院"));
            // A SCENE report reloads scenes only, so the device still shows its old combined name.
            assertEquals("客厅主灯", cell(room, 1, R.id.tv_name));

            synchronized (server) {
                user.scenes.get(4).name = "电影";
                user.pannos.get(0).pannoName = "主面板";
            }
            // A DEVICE report brings both the new device name and the renamed scene, while the
            // panel in cell 0 keeps its old name until a PANNO report.
            pushUntil(PANEL1, DEVICE, () -> cell(room, 1, R.id.tv_name).equals("大灯") && scene("电影"));
            assertEquals("客厅面板", cell(room, 0, R.id.tv_name));

            EnnoHttpClient.reSetGapInterval();
            // Only the PANNO report shows the panel name set above in cell 0.
            pushUntil(PANEL1, "{\"type\":\"PANNO\"}", () -> cell(room, 0, R.id.tv_name).equals("主面板"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
