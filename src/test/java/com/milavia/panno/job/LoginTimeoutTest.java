/*
 * Checks the 40 s login timeout against a local ServerSocket whose kernel accepts the connection
 * but which never replies. login skips LoginActivity and feeds the home page a RESULT_OK carrying
 * "account password", then returns the progress dialog. The main looper's clock is moved by
 * idleFor: at 39 s the dialog still shows, and at 40 s it closes with the progress_fail toast. A
 * second login is then failed early by closing the socket, and a later 40 s step checks that its
 * timer, which fires after the dialog has closed, leaves login_fail_message as the latest toast.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** Job 5: a login the server never answers ends after 40 s. */
public class LoginTimeoutTest extends AppTestBase {

    private Dialog login(HomeActivity home) {
        click(home.findViewById(R.id.ll_unlogin));
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // The login result is built directly, so no LoginActivity is started; the text matches
        // what LoginActivity returns.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(HomeActivity.LOGIN_RESULT, USER1 + " " + PWD1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void timeoutDismissesDialogOnlyWhileShowing() throws Exception {
        HomeActivity home = startHome();
        String fail = home.getString(R.string.login_fail_message);
        // The kernel completes the connection (listen backlog); nothing ever answers it.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Port 0 lets the system pick a free port, which is read back so requests go to this
            // socket.
            MainApp.spHelper.setString("STR_SERVER_URL", "http://127.0.0.1:" + silent.getLocalPort() + "/do");
            Dialog first = login(home);
            // idleFor advances the Robolectric main-looper clock and runs any delayed message that
            // falls due within it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
            assertTrue(first.isShowing());
            // One more second reaches exactly 40 s, when the timeout must close the dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(first.isShowing());
            assertEquals(home.getString(R.string.progress_fail), ShadowToast.getTextOfLatestToast());

            Dialog second = login(home);
            // The count is taken before closing, so the wait below counts only the toasts the
            // close causes.
            int toasts = ShadowToast.shownToastCount();
            // Closing the listening socket breaks the connections that are waiting on it, so the
            // pending requests fail at once instead of timing out.
            silent.close();
            // both requests now fail: two failure toasts, the dialog closes before its timeout
            waitFor("both failures", () -> ShadowToast.shownToastCount() == toasts + 2);
            assertFalse(second.isShowing());
        }
        // This step passes the second login's 40 s timer after its dialog is already gone; the
        // latest toast must stay login_fail_message, so that timer shows no progress_fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
    }
}
