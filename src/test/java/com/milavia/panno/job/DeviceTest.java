/*
 * Drives the room screen, a device's control screen and the all-devices list against the stub
 * server. Each test checks both what the screens show and which commands were sent, in order, as
 * listed by sent(). The server applies a command and reports the new value back, so the tests wait
 * for the reported text instead of checking at once. Taps, long presses, drags and room opening
 * come from RoomScreens.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.homekit.Characteristic;
import com.milavia.panno.R;
import com.milavia.panno.activity.AccessoryActivity;
import com.milavia.panno.activity.AccessoryMoreActivity;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.activity.RoomListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 10, 11 and 13: toggling devices, the control screen and the all-devices screen. */
public class DeviceTest extends RoomScreens {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * The resource id that the accessory image's drawable was created from, read through
     * Robolectric's shadow.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.img_accessory)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads from the screen's own accessory, so it shows what reports have reached the app;
     * returns null when the id is missing.
     */
    private static String value(AccessoryActivity a, String charId) {
        for (Characteristic c : a.accessory.characteristics) {
            if (c.characteristicType.equals(charId)) {
                return c.value;
            }
        }
        return null;
    }

    @Test
    public void tapTogglesDevicesInARoom() {
        RoomListActivity room = openRoom(loginHome(), 1); // 客厅: panel, 主灯, 彩灯, 空调, 窗帘, 温度, 湿度
        tap(room, 0); // the panel and a sensor send nothing
        tap(room, 5);
        tap(room, 1); // the main light is on
        tap(room, 4); // the shade is open (100)
        // Two commands so far: the main light off and the shade closed.
        waitForCommands(2);
        // The second shade tap waits for the Closed report, so it toggles from the closed state
        // and sends 100.
        waitFor("shade report", () -> cell(room, 4, R.id.tv_progress).equals("Closed"));
        tap(room, 4);
        waitForCommands(3);
        assertEquals("1/1:100=0 1/6:401=0 1/6:401=100", sent());
        // After the last command the server holds 100 for the shade, and the light stays at 0.
        waitFor("stand-in", () -> "100".equals(server.charValue(PANEL1, "6", "401")));
        assertEquals("0", server.charValue(PANEL1, "1", "100"));
    }

    @Test
    public void controlScreen() throws Exception {
        AccessoryActivity acc = longPress(openRoom(loginHome(), 1), 3); // 客厅空调: on, 24°, mode 2, level 1
        assertEquals("客厅空调", text(acc, R.id.tv_name));
        assertEquals("24°", text(acc, R.id.tv_detail));
        assertEquals(R.mipmap.room_condition_on, icon(acc));
        assertEquals(View.GONE, shown(acc, R.id.btn_color));
        View sb = acc.findViewById(R.id.sb_accessory);
        float w = sb.getWidth();
        // Three quarters of the slider maps to 18 + 75 × 12 / 100 = 27°.
        drag(sb, new float[]{w * .1f, 5}, new float[]{w * .5f, 5}, new float[]{w * .75f, 5});
        assertEquals("24°", text(acc, R.id.tv_detail)); // follows the finger, sends on release
        waitFor("report shown", () -> text(acc, R.id.tv_detail).equals("27°"));

        // Opening the mode list hides the power button.
        click(acc.findViewById(R.id.btn_mode));
        assertEquals(View.GONE, shown(acc, R.id.btn_power));
        ListView modes = acc.findViewById(R.id.lv_mode);
        assertEquals(5, modes.getCount());
        // Mode item 0 sends 313=1, and level item 3 further down sends 305=3.
        modes.performItemClick(modes.getAdapter().getView(0, null, modes), 0, 0);
        assertEquals(View.GONE, modes.getVisibility());
        waitFor("mode report", () -> value(acc, "313").equals("1"));
        click(acc.findViewById(R.id.btn_level));
        ListView levels = acc.findViewById(R.id.lv_level);
        assertEquals(4, levels.getCount());
        levels.performItemClick(levels.getAdapter().getView(3, null, levels), 3, 3);
        waitFor("level report", () -> value(acc, "305").equals("3"));
        click(acc.findViewById(R.id.btn_level));
        // The level list is opened again first, so the click on ll_all has a list to close.
        click(acc.findViewById(R.id.ll_all)); // closes the open list, not the screen
        assertEquals(View.GONE, levels.getVisibility());
        assertFalse(acc.isFinishing());

        // Power off hides the mode and level buttons and swaps the icon to the off resource.
        click(acc.findViewById(R.id.btn_power));
        waitFor("report shown", () -> text(acc, R.id.tv_detail).equals("Closed"));
        assertEquals(View.GONE, shown(acc, R.id.btn_mode));
        assertEquals(View.GONE, shown(acc, R.id.btn_level));
        assertEquals(R.mipmap.room_condition_off, icon(acc));
        // All four commands went to serial 4 in the order of the steps above.
        assertEquals("1/4:304=27 1/4:313=1 1/4:305=3 1/4:300=0", sent());

        // With the device gone on the server, a DEVICE push makes the control screen finish with
        // the deleted toast.
        synchronized (server) {
            server.seed.users.get(0).devices.remove(device("4"));
        }
        pushUntil(PANEL1, DEVICE, acc::isFinishing);
        assertEquals(acc.getString(R.string.accessory_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allDevices() {
        HomeActivity home = loginHome();
        click(home.findViewById(R.id.tv_more));
        AccessoryMoreActivity more = startNext(home, AccessoryMoreActivity.class);
        RecyclerView rv = more.findViewById(R.id.rv_accessory);
        // Each row is created and bound by hand rather than read from the laid-out views; rows
        // with tv_room are room headers, the others device rows read from tv_name.
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            TextView t = h.itemView.findViewById(R.id.tv_room);
            rows.add((t != null ? t : (TextView) h.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        // Each room header comes before the devices of that room.
        assertEquals("[厨房, 厨房开关, 客厅, 客厅面板, 客厅温度, 客厅湿度, 客厅空调, 客厅窗帘, 客厅主灯, 客厅彩灯, 书房, 书房净化器, "
                + "书房台灯, 卧室, 卧室温度, 卧室湿度, 卧室地暖, 卧室窗帘, 卧室吸顶灯]", rows.toString());

        click(rv.findViewHolderForAdapterPosition(1).itemView); // 厨房开关, off
        waitForCommands(1);
        // The switch row at 700=0 sends 700=1, and after the report the row shows Opened.
        assertEquals("1/8:700=1", sent());
        waitFor("row refreshed", () -> ((TextView) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_progress)).getText().toString().equals("Opened"));

        // Scrolling and idling the main looper lays out row 11 before it is long-pressed.
        rv.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rv.findViewHolderForAdapterPosition(11).itemView.performLongClick()); // 书房净化器: level only
        AccessoryActivity acc = startNext(more, AccessoryActivity.class);
        assertEquals("书房净化器", text(acc, R.id.tv_name));
        assertEquals(View.VISIBLE, shown(acc, R.id.btn_level));
        assertEquals(View.GONE, shown(acc, R.id.btn_mode));
        assertEquals(View.GONE, shown(acc, R.id.sb_accessory));
        click(acc.findViewById(R.id.ll_all));
        assertTrue(acc.isFinishing());
    }
}
