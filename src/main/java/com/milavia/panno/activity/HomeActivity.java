/*
 * Hosts the main screen inside a sliding menu whose menu and content views come from
 * HomeMenuViewHolder and HomeContentViewHolder. QR-scan and login results arrive in
 * onActivityResult and are split into credentials for AccountHelper, while a progress dialog with
 * a 40-second timeout covers the wait. Camera access goes through
 * HomeActivityPermissionsDispatcher, which calls back into cameraScan, cameraScanShow,
 * cameraDenied or cameraDeniedForEver. EventBus messages drive the account steps, close the dialog
 * when a HOME event arrives and refresh both holders.
 */
package com.milavia.panno.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import butterknife.BindView;

import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.helper.AccountHelper;
import com.milavia.panno.model.MessageEvent;
import com.milavia.panno.util.ScreenUtil;
import com.milavia.panno.util.TimeUtil;
import com.milavia.panno.viewholder.HomeContentViewHolder;
import com.milavia.panno.viewholder.HomeMenuViewHolder;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.king.zxing.CaptureActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class HomeActivity extends BaseActivity {

	public static final int REQUEST_CODE_SCAN = 1000;
	public static final int REQUEST_CODE_LOGIN = 2000;
	public static final String LOGIN_RESULT = "LOGIN_RESULT";
	private ProgressDialog progressDialog;

	/**
	 * Created in initSlidingMenu during onCreate. onMessageEvent uses both holders without a null
	 * check, so it relies on onCreate having run.
	 */
	private HomeContentViewHolder contentViewHolder;
	private HomeMenuViewHolder menuViewHolder;

	@BindView(R.id.sm_home)
	public SlidingMenu slidingMenu;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBindButterKnife(R.layout.activity_home);
		initSlidingMenu();

		String hint = MainApp.spHelper.getString("STR_UPDATE_HINT", "");
		hint.equals(TimeUtil.getByYearMonthDay());
	}

	/**
	 * 初始化侧滑菜单
	 */
	private void initSlidingMenu() {
		slidingMenu.setBehindOffset(ScreenUtil.getPxFromDimen(this, R.dimen.dp_56));
		menuViewHolder = new HomeMenuViewHolder(this);
		slidingMenu.setMenu(menuViewHolder.menuView);
		contentViewHolder = new HomeContentViewHolder(this);
		slidingMenu.setContent(contentViewHolder.contentView);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results are ignored, and no dialog is shown for them.
		if (RESULT_OK != resultCode || null == data) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_SCAN:
				String scanResult = data.getStringExtra("SCAN_RESULT");
				// The scan text is split on single spaces and needs at least three parts. The
				// first part is skipped, the second is the MAC and the third the password; for
				// example, "a b c" gives mac "b" and psw "c". Shorter results do nothing.
				String[] list = scanResult.split(" ");
				if (list.length >= 3) {
					String mac = list[1];
					String psw = list[2];
					AccountHelper.authrize(mac, psw, this);
					showProgressDialog();
				}
				break;
			case REQUEST_CODE_LOGIN:
				String result = data.getStringExtra(LOGIN_RESULT);
				// A login result is "user password" separated by one space. Parts after the second
				// are ignored, and fewer than two parts do nothing.
				String[] args = result.split(" ");
				if (args.length >= 2) {
					String user = args[0];
					String passwd = args[1];
					AccountHelper.loginByAccount(user, passwd, this);
					showProgressDialog();
				}

				break;
			default:
				break;
		}
	}

	public void showProgressDialog() {
		// The dialog is indeterminate and the user cannot cancel it. It closes only through
		// dismissProgressDialog or the timeout below.
		progressDialog = ProgressDialog.show(HomeActivity.this, getResources().getString(R.string.progress_title),
				getResources().getString(R.string.progress_message), true, false);
		progressDialog.show();
		// The timeout keeps its own reference because each call replaces the field.
		final ProgressDialog dialog = progressDialog;
		Handler handler = new Handler();
		long delay = 40000;
		Runnable runnable = new Runnable() {
			@Override public void run() {
				// If this call's dialog was already dismissed, the timeout does nothing and shows
				// no toast, even when a later dialog is showing.
				if (dialog.isShowing()) {
					dialog.dismiss();
					Toast.makeText(HomeActivity.this, getResources().getString(R.string.progress_fail), Toast.LENGTH_LONG)
							.show();
				}
			}
		};
		handler.postDelayed(runnable, delay);
	}

	/**
	 * The field reaches only the most recently shown dialog.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void startScan() {
		HomeActivityPermissionsDispatcher.cameraScanWithPermissionCheck(this);
	}

	void cameraScan() {
		Intent intent = new Intent(this, CaptureActivity.class);
		startActivityForResult(intent, REQUEST_CODE_SCAN);
	}

	/**
	 * The dispatcher calls this when a rationale should be shown. The positive button continues to
	 * the system permission request, and the negative one reports a denial through cameraDenied.
	 */
	void cameraScanShow(final PermissionRequest request) {
		new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.camera_message))
				.setPositiveButton(getResources().getString(R.string.camera_next),
						new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialog, int which) {
								request.proceed();
							}
						})
				.setNegativeButton(getResources().getString(R.string.camera_cancel),
						new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialog, int which) {
								request.cancel();
							}
						})
				.show();
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result, so the dispatcher can run cameraScan or one of the denial
		// callbacks.
		HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	public void cameraDenied() {
		Toast.makeText(this, getResources().getString(R.string.camera_deny), Toast.LENGTH_LONG).show();
	}

	public void cameraDeniedForEver() {
		Toast.makeText(this, getString(R.string.camera_deny_forever), Toast.LENGTH_LONG).show();
	}

	//message event start
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		if (event.type == MessageEvent.MessageEventType.LOGIN) {
			AccountHelper.connect();
		} else if (event.type == MessageEvent.MessageEventType.LOGOUT) {
			AccountHelper.logout();
		} else if (event.type == MessageEvent.MessageEventType.HOME) {
			AccountHelper.bind();
			dismissProgressDialog();
		}
		// LOGIN is not in this list, so a login event only starts the connection and does not
		// refresh the views.
		if (event.type == MessageEvent.MessageEventType.HOME || event.type == MessageEvent.MessageEventType.ACCESSORY
				|| event.type == MessageEvent.MessageEventType.LOGOUT) {
			contentViewHolder.refreshAll();
			menuViewHolder.refreshAll();
		}
	}
}
