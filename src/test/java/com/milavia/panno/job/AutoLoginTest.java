/*
 * Starts HomeActivity with a stored account, password and user id, and checks which of them logs
 * in. An account with a password is expected to win over a stored user id, a user id alone logs in
 * by id, and a wrong password shows the failure toast and leaves no home loaded.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 2: saved credentials log in when the app starts. */
public class AutoLoginTest extends AppTestBase {

    /**
     * All three values are written before startHome, since the login reads them when the app
     * starts.
     */
    private HomeActivity startWith(String account, String password, String userId) {
        MainApp.spHelper.setString("STR_USER_NAME", account);
        MainApp.spHelper.setString("STR_USER_PWD", password);
        MainApp.spHelper.setString("STR_USER_ID", userId);
        return startHome();
    }

    private static void assertHomeShown(HomeActivity home, String name) {
        // The home page is read only after waitFor sees a primary home, so the login has finished
        // by then.
        waitFor("home page", () -> MainApp.homeManager.primaryHome != null);
        assertEquals(View.VISIBLE, StartTest.content(home).findViewById(R.id.sv_content).getVisibility());
        assertEquals(name, StartTest.title(home));
    }

    @Test
    public void savedAccountLogsInBeforeSavedUserId() {
        HomeActivity home = startWith(USER1, PWD1, "10000002");
        assertHomeShown(home, "我的家");
        // The stored uid is replaced by the one the account logged in as, not the saved 10000002.
        assertEquals("10000001", MainApp.spHelper.getUserInfo().uid);
    }

    @Test
    public void savedUserIdLogsInById() {
        HomeActivity home = startWith("", "", "10000002");
        assertHomeShown(home, "我的公寓");
    }

    @Test
    public void savedWrongPasswordToastsFailure() {
        HomeActivity home = startWith(USER1, "wrong", "");
        String fail = home.getString(R.string.login_fail_message);
        waitFor("failure toast", () -> fail.equals(ShadowToast.getTextOfLatestToast()));
        // After the failed login no primary home is set.
        assertNull(MainApp.homeManager.primaryHome);
        StartTest.assertLoggedOut(home);
    }
}
