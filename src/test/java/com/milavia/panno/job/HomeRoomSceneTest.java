/*
 * Exercises the home page, a room's screen and the scene screens against the stub server. It
 * covers the summary text and room grid, the scene pager and its dots, switching rooms, and
 * pull-to-refresh as rooms and homes vanish on the server. It also covers switching a room's
 * lights by long press, running scenes by tap and showing a scene's devices by long press. texts
 * reads views back as strings, devs lists commands as serial:char=value, and bg and img read
 * drawables by their resource id. Animated and delayed changes are reached by idling Robolectric's
 * main looper for fixed times.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Home;
import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.activity.RoomListActivity;
import com.milavia.panno.activity.SceneActivity;
import com.milavia.panno.adapter.ScenePagerAdapter;
import com.milavia.panno.mqtt.MqttMessage;
import com.milavia.stub.EnnoServerStub;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 6-9, 14, 15: the home page, a room's screen and scenes. Rooms of home 1: 厨房 客厅 书房 卧室. */
public class HomeRoomSceneTest extends AppTestBase {

    @Test
    public void homePageShowsRoomsSummaryAndScenePages() throws Exception {
        HomeActivity h = loginHome();
        View c = content(h);
        TextView detail = c.findViewById(R.id.tv_detail);
        assertEquals("我的家", ((TextView) c.findViewById(R.id.tv_home)).getText().toString());
        // The summary joins one formatted count per kind of device; the light count 2 drops to 1
        // after the report pushed further down.
        assertEquals(on(h, R.string.on_light, 2) + on(h, R.string.on_window, 1) + on(h, R.string.on_condition, 1)
                + on(h, R.string.on_air, 1) + on(h, R.string.on_temp_sensor, 2) + on(h, R.string.on_hum_sensor, 2),
                detail.getText().toString());
        ViewGroup g = c.findViewById(R.id.gv_room);
        assertEquals(4, g.getChildCount());
        // texts reads the cell depth first and skips hidden views, so the 厨房 cell shows no
        // temperature.
        assertEquals("离家|厨房|", texts(g.getChildAt(0)));
        assertEquals("观影|23°|客厅|", texts(g.getChildAt(1)));
        assertEquals(4, ((ViewGroup) g.getChildAt(1).findViewById(R.id.ll_detail)).getChildCount());
        // The cell background uses the open or closed shape: 厨房 closed, 客厅 open.
        assertEquals(R.drawable.shape_accessory_close, bg(g.getChildAt(0).findViewById(R.id.sl_room)));
        assertEquals(R.drawable.shape_accessory_open, bg(g.getChildAt(1).findViewById(R.id.sl_room)));

        View panel = c.findViewById(R.id.ll_scene);
        assertEquals(View.GONE, panel.getVisibility());
        openScenes(h);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ViewPager vp = c.findViewById(R.id.vp_scene);
        // Two pages; texts walks both, so all six scene names are listed, and the dots show page 0
        // as open.
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals("起床|离家|回家|睡眠|观影|阅读|", texts(vp));
        assertEquals("10", dots(h));
        vp.setCurrentItem(1);
        assertEquals("01", dots(h));
        // a report refreshes the page and keeps the scene page
        pushUntil(PANEL1, "{'type':'ACCESSORY','charArray':[{'deviceId':'" + PANEL1 + "','serialid':'1','charId':'100','charValue':'0'}]}",
                () -> detail.getText().toString().startsWith(on(h, R.string.on_light, 1)));
        // The report turned a light off, yet the pager stays on page 1 and the dots agree.
        assertEquals(1, vp.getCurrentItem());
        assertEquals("01", dots(h));
        assertTrue(c.findViewById(R.id.btn_more).performClick());
        assertEquals(View.VISIBLE, panel.getVisibility()); // hidden only when the closing animation ends
        // 400 ms lets the closing animation run out, the same wait openScenes uses for opening.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, panel.getVisibility());
        // a shorter list of pages replaces the shown ones
        View page = new View(h);
        ((ScenePagerAdapter) vp.getAdapter()).setSceneViews(Collections.singletonList(page));
        // After idling, the pager holds only the new single page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, vp.getChildCount());
        assertSame(page, vp.getChildAt(0));
    }

    @Test
    public void tapRoomOpensItsScreen() {
        synchronized (server) {
            // Removing 离家 before login leaves 厨房 with no scene, so its strip and label are hidden
            // after the switch below.
            server.seed.users.get(0).scenes.removeIf(s -> s.name.equals("离家"));
        }
        RoomListActivity r = openRoom(loginHome(), 1);
        assertEquals("客厅|", texts(r.findViewById(R.id.tv_room)));
        ViewGroup rooms = r.findViewById(R.id.lv_room);
        assertEquals("厨房|客厅|书房|卧室|", texts(rooms));
        assertEquals(View.VISIBLE, rooms.getChildAt(1).findViewById(R.id.rl_selected).getVisibility());
        // 客厅 shows its temperature and humidity; 厨房 has neither and shows -- for both.
        assertEquals("23°|45 %|", texts(r.findViewById(R.id.tv_temp)) + texts(r.findViewById(R.id.tv_hum)));
        assertEquals("回家|睡眠|观影|", texts(r.findViewById(R.id.lv_scene)));
        assertEquals("客厅面板||客厅主灯|80%|客厅彩灯|60%|客厅空调|24°|客厅窗帘|100%|客厅温度|23°|客厅湿度|45 %|",
                texts(r.findViewById(R.id.gv_accessory)));

        ((AdapterView<?>) rooms).performItemClick(rooms.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting 厨房 in the room list switches the same screen to that room and marks its row as
        // selected.
        assertEquals("厨房|--|--|", texts(r.findViewById(R.id.tv_room)) + texts(r.findViewById(R.id.tv_temp)) + texts(r.findViewById(R.id.tv_hum)));
        assertEquals(View.VISIBLE, rooms.getChildAt(0).findViewById(R.id.rl_selected).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.lv_scene).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.tv_scene).getVisibility());
        assertEquals("厨房开关|Closed|", texts(r.findViewById(R.id.gv_accessory)));
        click(r.findViewById(R.id.btn_back));
        assertTrue(r.isFinishing());
        // a home without rooms, opened without a room, closes the screen
        Home empty = new Home();
        empty.name = "空房子";
        MainApp.homeManager.homes.add(empty);
        assertTrue(start(RoomListActivity.class, new Intent(r, RoomListActivity.class).putExtra("home", empty)).isFinishing());
    }

    @Test
    public void pullToRefreshFollowsTheServer() {
        HomeActivity h = loginHome();
        RoomListActivity r = openRoom(h, 3);
        EnnoServerStub.User user = server.seed.users.get(0);
        synchronized (server) {
            // With every device of 卧室 gone, the room leaves the list and the screen falls back to
            // the first room.
            user.devices.removeIf(d -> d.roomName.equals("卧室"));
        }
        pull(r);
        waitFor("fallback to the first room", () -> texts(r.findViewById(R.id.tv_room)).equals("厨房|"));
        assertEquals("厨房|客厅|书房|", texts(r.findViewById(R.id.lv_room)));
        // the home page's grid drops the vanished room at its next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, ((ViewGroup) content(h).findViewById(R.id.gv_room)).getChildCount());
        synchronized (server) {
            // Removing every device and panel of 我的家 leaves the home with nothing, and the open
            // room screen is expected to finish.
            user.devices.removeIf(d -> d.homeName.equals("我的家"));
            user.pannos.removeIf(p -> p.homeName.equals("我的家"));
        }
        pull(r); // the first HOME stopped the indicator, so this pull syncs again
        waitFor("room screen closed", r::isFinishing);
    }

    @Test
    public void longPressRoomSwitchesAllItsLights() {
        HomeActivity h = loginHome();
        ViewGroup g = content(h).findViewById(R.id.gv_room);
        assertTrue(g.getChildAt(0).performLongClick()); // 厨房 has no lights: nothing sent
        assertTrue(g.getChildAt(1).performLongClick()); // 客厅: lights on, all go off
        waitForCommands(1);
        assertEquals(PANEL1, commandPanels.get(0));
        // Both lit lights of 客厅 go off: serial 1 through 100 and serial 2 through 600.
        assertEquals("1:100=0 2:600=0", devs(commands.get(0).devs));
        assertTrue(g.getChildAt(3).performLongClick()); // 卧室: all off, all go on
        waitForCommands(2);
        assertEquals("3:100=1", devs(commands.get(1).devs));
        // Waits for the server to apply the second command before checking that the first
        // command's values held.
        waitFor("stand-in applied", () -> "1".equals(server.charValue(PANEL1, "3", "100")));
        assertEquals("0|0", server.charValue(PANEL1, "1", "100") + "|" + server.charValue(PANEL1, "2", "600"));
        // Waits for the app's own accessory to show the report before the backgrounds are read.
        waitFor("reports applied", () -> "1".equals(MainApp.homeManager.getAccessory(PANEL1, "3").characteristics.get(0).value));
        // 2.1 s of main-looper time passes before the backgrounds are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(R.drawable.shape_accessory_close, bg(g.getChildAt(1).findViewById(R.id.sl_room)));
        assertEquals(R.drawable.shape_accessory_open, bg(g.getChildAt(3).findViewById(R.id.sl_room)));
        // No further command was sent while the looper ran.
        assertEquals(2, commands.size());
    }

    @Test
    public void tapSceneRunsIt() {
        HomeActivity h = loginHome();
        openScenes(h);
        click(slot(h, "起床"));
        waitForCommands(1);
        assertEquals(PANEL1, commandPanels.get(0));
        // 起床 sends three values, to serials 3 and 11 on PANEL1, in one message.
        assertEquals("3:100=1 3:101=80 11:401=100", devs(commands.get(0).devs));
        // The slot background shows 起床 on after the server applies it, while 睡眠 stays closed.
        waitFor("起床 on", () -> bg(slot(h, "起床")) == R.drawable.shape_scene_open);
        assertEquals("100", server.charValue(PANEL1, "11", "401"));
        assertEquals(R.drawable.shape_scene_close, bg(slot(h, "睡眠")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ViewGroup g = content(h).findViewById(R.id.gv_room);
        assertEquals("起床|21°|卧室|", texts(g.getChildAt(3))); // the scene that is on wins over 睡眠

        RoomListActivity r = openRoom(h, 3);
        ViewGroup strip = r.findViewById(R.id.lv_scene);
        assertEquals("起床|睡眠|", texts(strip));
        click(strip.getChildAt(1));
        waitForCommands(2);
        // 睡眠 sends five values in one message; each strip item's image switches between its on and
        // off resource.
        assertEquals("1:100=0 3:100=0 11:401=0 5:300=1 5:304=20", devs(commands.get(1).devs));
        waitFor("睡眠 on", () -> img(strip.getChildAt(1)) == R.mipmap.room_goodnight_on);
        assertEquals(R.mipmap.room_goodmorning_off, img(strip.getChildAt(0)));
        assertEquals("20", server.charValue(PANEL1, "5", "304"));
    }

    @Test
    public void longPressSceneShowsItsDevices() {
        HomeActivity h = loginHome();
        openScenes(h);
        assertTrue(slot(h, "睡眠").performLongClick());
        SceneActivity s = startNext(h, SceneActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("睡眠|", texts(s.findViewById(R.id.tv_scene)));
        // The scene screen lists each room followed by its devices and their target text, which is
        // empty for some devices.
        assertEquals("客厅|客厅主灯||卧室|卧室地暖|20°|卧室窗帘|Closed|卧室吸顶灯||", texts(s.findViewById(R.id.rv_scene)));
        click(s.findViewById(R.id.btn_back));
        assertTrue(s.isFinishing());

        RoomListActivity r = openRoom(h, 2);
        assertTrue(((ViewGroup) r.findViewById(R.id.lv_scene)).getChildAt(0).performLongClick());
        // The long press started SceneActivity with the ActionSet as a serializable extra; the
        // test reads it back from the started intent.
        ActionSet set = (ActionSet) shadowOf(r).getNextStartedActivity().getSerializableExtra("actionSet");
        assertEquals("阅读", set.name);
    }

    /**
     * The home content is the sliding menu's second child; every page assertion reads views
     * through it.
     */
    private static View content(HomeActivity h) {
        return h.slidingMenu.getChildAt(1);
    }

    /** Taps "more" and lets the opening animation end. */
    private static void openScenes(HomeActivity h) {
        click(content(h).findViewById(R.id.btn_more));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Clicks grid cell i and returns the RoomListActivity that started.
     */
    private RoomListActivity openRoom(HomeActivity h, int i) {
        AdapterView<?> g = content(h).findViewById(R.id.gv_room);
        g.performItemClick(g.getChildAt(i), i, i);
        return startNext(h, RoomListActivity.class);
    }

    /** The slot of a scene on the home pager. */
    private static View slot(HomeActivity h, String scene) {
        // Collects the views under the pager whose text matches, and returns the parent of the
        // first one: the slot whose background shows the scene's state, or null when nothing
        // matches.
        ArrayList<View> found = new ArrayList<>();
        content(h).findViewById(R.id.vp_scene).findViewsWithText(found, scene, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (View) found.get(0).getParent();
    }

    /** The texts of the shown TextViews under v, depth first. */
    private static String texts(View v) {
        // Views that are not VISIBLE give an empty string, so their whole subtree is skipped; each
        // TextView ends with |, so an empty text still appears as ||.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** "serial:char=value" of each device command. */
    static String devs(List<MqttMessage.MqttDevMessage> list) {
        StringBuilder sb = new StringBuilder();
        for (MqttMessage.MqttDevMessage d : list) {
            sb.append(d.serialid).append(':').append(d.char_id).append('=').append(d.char_value).append(' ');
        }
        // trim drops the last space; an empty list gives an empty string.
        return sb.toString().trim();
    }

    private void pull(Activity r) {
        // Drags 240 px down on rl_data and holds at the end, which the room screen takes as
        // pull-to-refresh.
        drag(r.findViewById(R.id.rl_data), new float[]{100, 10}, new float[]{100, 40}, new float[]{100, 250}, new float[]{100, 250});
    }

    private static String on(Activity a, int id, int count) {
        // Fills a summary format with a count, to match the home page's text.
        return String.format(a.getString(id), count);
    }

    /** The scene page dots, 1 for open. */
    private static String dots(HomeActivity h) {
        ViewGroup dots = content(h).findViewById(R.id.ll_indicator);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot is a group whose first child has the open or closed shape as background.
            sb.append(bg(((ViewGroup) dots.getChildAt(i)).getChildAt(0)) == R.drawable.shape_dot_open ? 1 : 0);
        }
        return sb.toString();
    }

    private static int img(View item) {
        return shadowOf(((ImageView) item.findViewById(R.id.img_scene)).getDrawable()).getCreatedFromResId();
    }

    private static int bg(View v) {
        // A missing view gives 0, so a slot that was not found matches no drawable id.
        return v == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }
}
