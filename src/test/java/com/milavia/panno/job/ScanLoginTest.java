/*
 * Covers logging in by scanning a QR code. openScanner grants the camera permission on the
 * application's shadow, taps the scan button and checks that the request targets CaptureActivity
 * with REQUEST_CODE_SCAN. scanned answers that request with RESULT_OK and the scanned text as the
 * SCAN_RESULT extra. The test scans a three-field text and expects a login that ends with the
 * dialog closed, MQTT connected, the matching home title and the stored uid.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.king.zxing.CaptureActivity;
import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: log in by scanning a panel's QR code. */
public class ScanLoginTest extends AppTestBase {

    /** With the camera allowed, taps scan and returns the scanner request. */
    public static Intent openScanner(HomeActivity home) {
        // The permission is granted before the tap, so the scanner starts without a permission
        // request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(home.findViewById(R.id.btn_login));
        var r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(HomeActivity.REQUEST_CODE_SCAN, r.requestCode);
        return r.intent;
    }

    /** The scanner hands back what it read. */
    public static void scanned(HomeActivity home, Intent request, String text) {
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    @Test
    public void scanningAPanelLogsInAsItsUser() {
        HomeActivity home = startHome();
        // The scanned text has three space-separated fields; the stored uid checked below equals
        // the second field.
        scanned(home, openScanner(home), "x 10000002 auth-10000002");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Both must hold together: the progress dialog closed and MQTT connected.
        waitFor("logged in", () -> !dialog.isShowing() && mqttConnected());
        assertEquals("我的公寓", MenuTest.homeTitle(home).getText().toString());
        assertEquals("10000002", MainApp.spHelper.getUserInfo().uid);
    }
}
