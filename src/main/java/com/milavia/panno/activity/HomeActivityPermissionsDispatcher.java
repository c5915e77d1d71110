/*
 * Runs HomeActivity's camera-permission flow before scanning. If CAMERA is already granted it
 * starts the scan. Otherwise it requests the permission, with an explanation dialog first when one
 * is due, and routes the answer to the activity's callbacks.
 */
package com.milavia.panno.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
  /**
   * The same request code is passed to requestPermissions and matched in
   * onRequestPermissionsResult.
   */
  private static final int REQUEST_CAMERASCAN = 0;

  private static final String[] PERMISSION_CAMERASCAN = new String[] {"android.permission.CAMERA"};

  private HomeActivityPermissionsDispatcher() {
  }

  static void cameraScanWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERASCAN)) {
      target.cameraScan();
    } else {
      // A rationale is due when the user has denied before. The activity then explains and
      // continues or cancels through the returned request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERASCAN)) {
        target.cameraScanShow(new HomeActivityCameraScanPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERASCAN, REQUEST_CAMERASCAN);
      }
    }
  }

  static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERASCAN:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.cameraScan();
        } else {
          // A denial with no rationale due means the system will not ask again, so the
          // permanent-denial message is shown.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERASCAN)) {
            target.cameraDeniedForEver();
          } else {
            target.cameraDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class HomeActivityCameraScanPermissionRequest implements PermissionRequest {
    /**
     * The weak reference lets the activity be collected while the rationale dialog is pending; if
     * it has been, proceed and cancel do nothing.
     */
    private final WeakReference<HomeActivity> weakTarget;

    private HomeActivityCameraScanPermissionRequest(HomeActivity target) {
      this.weakTarget = new WeakReference<HomeActivity>(target);
    }

    @Override
    public void proceed() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERASCAN, REQUEST_CAMERASCAN);
    }

    @Override
    public void cancel() {
      HomeActivity target = weakTarget.get();
      if (target == null) return;
      target.cameraDenied();
    }
  }
}
