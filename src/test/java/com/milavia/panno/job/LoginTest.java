/*
 * Drives the account login from the home page through LoginActivity under Robolectric. openLogin
 * taps the logged-out area and returns the login screen. submit taps login, hands LoginActivity's
 * result code and intent back to the home page through receiveResult, and returns the progress
 * dialog that shows. The success test cycles the preset accounts, then waits until the dialog
 * closes, primaryHome is set and MQTT is connected. The failure test types a wrong password,
 * expects the failure toast with no primary home, and checks that Back cancels a reopened login
 * screen.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: log in with an account from LoginActivity. */
public class LoginTest extends AppTestBase {

    /** Taps the not-logged-in area; the screen is asked for with REQUEST_CODE_LOGIN. */
    private LoginActivity openLogin(HomeActivity home) {
        click(StartTest.content(home).findViewById(R.id.ll_unlogin));
        // peekNextStartedActivityForResult leaves the started request queued, so submit can take
        // the same request later and pair the login result with it.
        assertEquals(HomeActivity.REQUEST_CODE_LOGIN, shadowOf(home).peekNextStartedActivityForResult().requestCode);
        return startNext(home, LoginActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Taps "login" and gives its result to the home page, which then shows the progress dialog. */
    private Dialog submit(HomeActivity home, LoginActivity login) {
        // The request is taken before tapping login, because receiveResult needs the original
        // intent to route the result to the home page's onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        click(login.findViewById(R.id.btn_login));
        // LoginActivity finishes itself after setting its result; Robolectric does not pass that
        // result on, so the next line replays it by hand.
        assertTrue(login.isFinishing());
        shadowOf(home).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // getLatestDialog is the most recently shown dialog, taken here as the progress dialog the
        // home page opens after the result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void logsInWithPresetAccount() {
        HomeActivity home = startHome();
        LoginActivity login = openLogin(home);
        assertEquals(USER1, text(login, R.id.et_account));
        assertEquals(PWD1, text(login, R.id.et_password));
        // From USER1, one press gives the second preset account; the two further presses bring
        // USER1 back, so the presets wrap after the third press.
        click(login.findViewById(R.id.btn_change));
        assertEquals("13800000002", text(login, R.id.et_account));
        assertEquals("PASSWORD_PLACEHOLDER_2", text(login, R.id.et_password));
        click(login.findViewById(R.id.btn_change));
        click(login.findViewById(R.id.btn_change));
        assertEquals(USER1, text(login, R.id.et_account));
        assertEquals(PWD1, text(login, R.id.et_password));

        Dialog dialog = submit(home, login);
        // The result extra is account and password joined by a single space.
        assertEquals(USER1 + " " + PWD1, shadowOf(login).getResultIntent().getStringExtra(HomeActivity.LOGIN_RESULT));
        // All three conditions must hold together, so the dialog closing alone does not end the
        // wait.
        waitFor("home page and MQTT", () -> !dialog.isShowing() && MainApp.homeManager.primaryHome != null && mqttConnected());
        assertEquals(View.VISIBLE, StartTest.content(home).findViewById(R.id.sv_content).getVisibility());
        assertEquals("我的家", StartTest.title(home));
        // The exit entry in the side menu is checked as shown once logged in.
        assertEquals(View.VISIBLE, StartTest.menu(home).findViewById(R.id.ll_exit).getVisibility());
    }

    @Test
    public void wrongPasswordToastsAndBackCloses() {
        HomeActivity home = startHome();
        LoginActivity login = openLogin(home);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        Dialog dialog = submit(home, login);
        String fail = home.getString(R.string.login_fail_message);
        // waitFor polls until the latest toast carries login_fail_message; the dialog must be
        // closed by then.
        waitFor("failure toast", () -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // A failed login leaves no primary home.
        assertNull(MainApp.homeManager.primaryHome);

        // The login screen can be opened again after a failure.
        LoginActivity again = openLogin(home);
        click(again.findViewById(R.id.btn_back));
        assertTrue(again.isFinishing());
        // Back finishes the screen with RESULT_CANCELED instead of a login result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
