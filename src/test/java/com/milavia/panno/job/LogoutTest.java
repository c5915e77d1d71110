/*
 * Logs in, stores a scan user id and key as well, taps exit in the side menu, and checks that the
 * primary home is gone, that all four login keys read empty, that MQTT is disconnected and that
 * the menu is hidden, before StartTest.assertLoggedOut checks the page.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;

import org.junit.Test;

/** Job 18: log out from the side menu. */
public class LogoutTest extends AppTestBase {

    @Test
    public void exitClearsLoginAndShowsLoggedOut() {
        HomeActivity home = loginHome();
        // a user id and key from an earlier panel scan are kept as well
        MainApp.spHelper.setString("STR_USER_ID", "10000001");
        MainApp.spHelper.setString("STR_USER_AUTH", "auth-10000001");
        // The menu is opened first so the exit entry is reachable.
        home.slidingMenu.showMenu();
        click(StartTest.menu(home).findViewById(R.id.ll_exit));

        assertNull(MainApp.homeManager.primaryHome);
        for (String key : new String[]{"STR_USER_NAME", "STR_USER_PWD", "STR_USER_ID", "STR_USER_AUTH"}) {
            // The key is the assertion message, so a failure names the key that was left set.
            assertEquals(key, "", MainApp.spHelper.getString(key, ""));
        }
        assertFalse(mqttConnected());
        assertEquals(View.GONE, StartTest.menu(home).getVisibility());
        StartTest.assertLoggedOut(home);
    }
}
