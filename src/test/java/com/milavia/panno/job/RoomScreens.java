package com.milavia.panno.job;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.R;
import com.milavia.panno.activity.AccessoryActivity;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.activity.RoomListActivity;
import com.milavia.panno.http.EnnoResp;
import com.milavia.panno.mqtt.MqttMessage;

/** Shared steps of the device jobs: open a room from the home page, read and press its device cells. */
public abstract class RoomScreens extends AppTestBase {
    static final String DEVICE = "{\"type\":\"DEVICE\"}";

    /** Taps room cell i on the home page (rooms 厨房, 客厅, 书房, 卧室). */
    RoomListActivity openRoom(HomeActivity home, int i) {
        GridView gv = home.findViewById(R.id.gv_room);
        shadowOf(Looper.getMainLooper()).idle();
        gv.performItemClick(gv.getChildAt(i), i, i);
        return startNext(home, RoomListActivity.class);
    }

    static GridView grid(RoomListActivity room) {
        return room.findViewById(R.id.gv_accessory);
    }

    /** The text a device cell of the room shows. */
    static String cell(RoomListActivity room, int i, int id) {
        return ((TextView) grid(room).getChildAt(i).findViewById(id)).getText().toString();
    }

    static void tap(RoomListActivity room, int i) {
        GridView gv = grid(room);
        gv.performItemClick(gv.getAdapter().getView(i, null, gv), i, i);
    }

    AccessoryActivity longPress(RoomListActivity room, int i) {
        GridView gv = grid(room);
        gv.getOnItemLongClickListener().onItemLongClick(gv, gv.getAdapter().getView(i, null, gv), i, i);
        return startNext(room, AccessoryActivity.class);
    }

    /** The server's device of the first user with this serial id on panel 1 (hold the server's lock). */
    EnnoResp.Device device(String serial) {
        for (EnnoResp.Device d : server.seed.users.get(0).devices) {
            if (d.deviceId.equals(PANEL1) && d.serialid.equals(serial)) {
                return d;
            }
        }
        throw new AssertionError(serial);
    }

    /** Commands the panels got, as "panel/serial:char=value" (panel = last digit of its id). */
    String sent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commands.size(); i++) {
            for (MqttMessage.MqttDevMessage d : commands.get(i).devs) {
                sb.append(' ').append(commandPanels.get(i).substring(15)).append('/').append(d.serialid)
                        .append(':').append(d.char_id).append('=').append(d.char_value);
            }
        }
        return sb.toString().trim();
    }
}
