/*
 * Tests the side menu's entries: switching home, the server-address setting shown only in debug
 * mode, About, and the instructions and feedback entries. The helpers read the sliding menu's two
 * children, the menu pane at index 0 and the content at index 1. They open the menu through
 * btn_set before tapping an entry, and find the selected list row by the resource its icon was
 * loaded from. serverSetting swaps the default ProxySelector to record and stop every HTTP request
 * and restores the old one in finally.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.AboutActivity;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.activity.HomeListActivity;
import com.milavia.panno.activity.UrlSetActivity;
import com.milavia.panno.adapter.UrlListAdapter;
import com.milavia.panno.model.MessageEvent;
import com.milavia.panno.util.FinalData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Jobs 16, 17, 19, 20: the side menu's entries. */
public class MenuTest extends AppTestBase {

    /** The home page's title. */
    static TextView homeTitle(HomeActivity home) {
        // Child 1 of the sliding menu is the content pane; menuVisibility reads child 0, the menu
        // pane.
        return home.slidingMenu.getChildAt(1).findViewById(R.id.tv_home);
    }

    private static int menuVisibility(HomeActivity home) {
        return home.slidingMenu.getChildAt(0).getVisibility();
    }

    /** Opens the menu, taps the entry and checks the menu closed again. */
    private static void tapMenu(HomeActivity home, int id) {
        click(home.findViewById(R.id.btn_set));
        assertEquals(View.VISIBLE, menuVisibility(home));
        click(home.findViewById(id));
        assertEquals(View.GONE, menuVisibility(home));
    }

    /** The row showing the "selected" icon. */
    private static int marked(ListView lv) {
        // Idling the main looper lets the ListView lay out and bind its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < lv.getChildCount(); i++) {
            ImageView img = lv.getChildAt(i).findViewById(R.id.img_selected);
            // Drawables are compared by the resource they were created from, so the match does not
            // depend on drawable identity; only laid-out rows are checked, and -1 means none is
            // marked.
            if (shadowOf(img.getDrawable()).getCreatedFromResId() == R.mipmap.home_set_icon_selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Registered on the default EventBus, it counts only HOME-type MessageEvents, which the switch
     * test expects only when the selection changes.
     */
    public static class HomeEvents {
        public int count;

        @Subscribe
        public void on(MessageEvent e) {
            count += e.type == MessageEvent.MessageEventType.HOME ? 1 : 0;
        }
    }

    @Test
    public void switchHome() {
        HomeActivity home = loginHome();
        tapMenu(home, R.id.ll_switch);
        ListView lv = startNext(home, HomeListActivity.class).findViewById(R.id.lv_home);
        assertEquals(0, marked(lv));
        HomeEvents events = new HomeEvents();
        EventBus.getDefault().register(events);
        // Tapping row 0, the home that is already selected, must post no HOME event.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals(0, events.count);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        // Unregistering right after the second tap keeps later events out of the count.
        EventBus.getDefault().unregister(events);
        assertEquals(1, marked(lv));
        // The new selection is stored under STR_PRIMARY_HOME and also shown as the home page
        // title.
        assertEquals("办公室", MainApp.spHelper.getString("STR_PRIMARY_HOME", ""));
        assertEquals("办公室", homeTitle(home).getText().toString());
    }

    @Test
    public void serverSetting() {
        // In release mode the setting entry is hidden; debug mode is set again for the rest of the
        // test.
        MainApp.appMode = FinalData.MODE_RELEASE;
        assertEquals(View.GONE, startHome().findViewById(R.id.ll_set).getVisibility());
        MainApp.appMode = FinalData.MODE_DEBUG;
        // every request is stopped before it leaves; only the hostname entry (item 0) is ever picked
        List<String> aimed = new CopyOnWriteArrayList<>();
        ProxySelector old = ProxySelector.getDefault();
        // HTTP clients that consult the default selector pass non-http URIs through with NO_PROXY.
        // An http URI is recorded and then the request is aborted by throwing, so no request
        // reaches any server.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (!"http".equals(uri.getScheme())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                aimed.add(uri.toString());
                throw new IllegalArgumentException("not sent");
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            HomeActivity home = startHome();
            // The stored address is set to adapter item 1, so the screen should open with row 1
            // marked.
            MainApp.spHelper.setString("STR_SERVER_URL", new UrlListAdapter(home).getItem(1));
            tapMenu(home, R.id.ll_set);
            UrlSetActivity set = startNext(home, UrlSetActivity.class);
            ListView lv = set.findViewById(R.id.lv_url);
            assertEquals(1, marked(lv));
            // Tapping row 0 stores that row's string as STR_SERVER_URL and moves the mark to row
            // 0.
            lv.performItemClick(lv.getChildAt(0), 0, 0);
            String picked = (String) lv.getItemAtPosition(0);
            assertEquals(picked, MainApp.spHelper.getString("STR_SERVER_URL", ""));
            assertEquals(0, marked(lv));
            click(set.findViewById(R.id.btn_back));
            assertTrue(set.isFinishing());
            // the next request (a login) goes to the picked address
            click(home.findViewById(R.id.ll_unlogin));
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra(HomeActivity.LOGIN_RESULT, USER1 + " " + PWD1));
            waitFor("the login to fail", () -> ShadowToast.shownToastCount() > 0);
            assertEquals(home.getString(R.string.login_fail_message), ShadowToast.getTextOfLatestToast());
            // Exactly one http request was attempted, and its URI string equals the picked
            // address, so the login used the new setting.
            assertEquals(Collections.singletonList(picked), aimed);
        } finally {
            // The old selector is restored even when an assertion fails, so later tests in the
            // same JVM are unaffected.
            ProxySelector.setDefault(old);
        }
    }

    @Test
    public void about() throws Exception {
        HomeActivity home = startHome();
        tapMenu(home, R.id.ll_about);
        AboutActivity about = startNext(home, AboutActivity.class);
        assertEquals("Panno", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
        // The expected version comes from the package manager, and the About screen must show it
        // verbatim.
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        assertTrue("no versionName", version != null && !version.isEmpty());
        assertEquals(version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.btn_back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void instructionsAndFeedback() {
        HomeActivity home = startHome();
        click(home.findViewById(R.id.btn_set));
        LinearLayout entry = home.findViewById(R.id.ll_instrus);
        // After this one-point drag the entry shows its open look: the open background, the nav1
        // icon and white text.
        drag(entry, new float[] {1, 1});
        assertLook(entry, R.drawable.shap_menu_item_open, R.mipmap.home_set_icon_nav1, Color.WHITE);
        // The two-point drag, once the looper has run, restores the closed look, shows the
        // hint_undo toast and closes the menu.
        drag(entry, new float[] {1, 1}, new float[] {1, 1});
        shadowOf(Looper.getMainLooper()).idle();
        assertLook(entry, R.drawable.shap_menu_item_close, R.mipmap.home_set_icon_nav, Color.BLACK);
        assertEquals(home.getString(R.string.hint_undo), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, menuVisibility(home));
        tapMenu(home, R.id.ll_feedback);
        // There are two toasts in all: hint_undo from the instructions entry and one from the
        // feedback entry.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Child 0 of the entry is taken as the icon and child 1 as the label; background and icon are
     * matched by source resource id and the label by its current text color.
     */
    private static void assertLook(LinearLayout entry, int background, int icon, int text) {
        assertEquals(background, shadowOf(entry.getBackground()).getCreatedFromResId());
        assertEquals(icon, shadowOf(((ImageView) entry.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(text, ((TextView) entry.getChildAt(1)).getCurrentTextColor());
    }
}
