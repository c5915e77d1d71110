/*
 * Robolectric tests of HomeActivity's scan-to-login path and its camera permission handling, using
 * ScanLoginTest helpers to open the scanner and hand it scanned text. One test checks that a
 * two-token scan shows nothing, while a three-token scan shows a dialog that closes with the
 * auth-failure toast and leaves no primary home. The other walks the permission flow through
 * rationale shown or not, dialog accepted or cancelled, and request denied or granted.
 */
package com.milavia.panno.activity;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.king.zxing.CaptureActivity;
import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.job.ScanLoginTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityScanTest extends AppTestBase {
    /**
     * Kept as an array so it can be compared directly with requestedPermissions and passed to
     * grantPermissions.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void scanNeedsThreeTokensAndAnAcceptedPair() {
        HomeActivity home = startHome();
        ScanLoginTest.scanned(home, ScanLoginTest.openScanner(home), "x 10000002");
        // Two tokens get no dialog, so no login attempt starts.
        assertNull(ShadowDialog.getLatestDialog());
        ScanLoginTest.scanned(home, ScanLoginTest.openScanner(home), "x 10000002 auth-10000001");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // waitFor keeps idling the main looper until the server's refusal closes the dialog.
        waitFor("refusal", () -> !dialog.isShowing());
        assertEquals(home.getString(R.string.auth_fail_message), ShadowToast.getTextOfLatestToast());
        assertNull(MainApp.homeManager.primaryHome);
    }

    @Test
    public void cameraPermissionBranches() {
        HomeActivity home = startHome();
        var activity = shadowOf(home);
        var pm = shadowOf(home.getPackageManager());
        View scan = home.findViewById(R.id.btn_login);
        // rationale: a dialog first; "continue" asks
        pm.setShouldShowRequestPermissionRationale(CAMERA[0], true);
        click(scan);
        assertNull(activity.getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.camera_message), shadowOf(dialog).getMessage());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertArrayEquals(CAMERA, activity.getLastRequestedPermission().requestedPermissions);
        // A denial while a rationale is still offered gives the plain deny toast.
        deny(home, R.string.camera_deny);
        pm.setShouldShowRequestPermissionRationale(CAMERA[0], false);
        // A denial with no rationale offered gives the deny-forever toast.
        deny(home, R.string.camera_deny_forever);
        // rationale dialog cancelled
        pm.setShouldShowRequestPermissionRationale(CAMERA[0], true);
        click(scan);
        // Cancelling the rationale dialog gives the same toast as a denial.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(home.getString(R.string.camera_deny), ShadowToast.getTextOfLatestToast());
        // no rationale: asks at once; granted opens the scanner
        pm.setShouldShowRequestPermissionRationale(CAMERA[0], false);
        // Kept so assertNotSame proves this click made a new permission request.
        var before = activity.getLastRequestedPermission();
        click(scan);
        assertNotSame(before, activity.getLastRequestedPermission());
        // Earlier queued intents are cleared so the next started activity checked is the one from
        // this grant.
        activity.clearNextStartedActivities();
        shadowOf(home.getApplication()).grantPermissions(CAMERA);
        // The permission result is delivered directly, as the system would after the user grants
        // it.
        home.onRequestPermissionsResult(0, CAMERA, new int[] {PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), activity.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The system answers "denied"; the toast expected. */
    private static void deny(HomeActivity home, int toast) {
        // Request code 0 is passed; the denial result alone picks the toast.
        home.onRequestPermissionsResult(0, CAMERA, new int[] {PERMISSION_DENIED});
        assertEquals(home.getString(toast), ShadowToast.getTextOfLatestToast());
    }
}
