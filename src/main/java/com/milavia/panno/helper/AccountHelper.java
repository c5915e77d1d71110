/*
 * Runs the sign-in flows through the HTTP client and manages the shared MQTT connection. Each
 * login method sends an async request. A reply carrying a uid stores the credentials in
 * MainApp.spHelper and calls loginSuccess, which posts a LOGIN event, resets the stored primary
 * home when a different user signs in, saves the new user info and starts a data sync. A reply
 * without a uid, or a request failure, shows a toast and closes the caller's progress dialog.
 * logout blanks the stored credentials and disconnects MQTT.
 */
package com.milavia.panno.helper;

import android.util.Log;
import android.widget.Toast;

import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.http.EnnoHttpClient;
import com.milavia.panno.http.EnnoHttpRespHandler;
import com.milavia.panno.http.EnnoResp;
import com.milavia.panno.http.EnnoSyncData;
import com.milavia.panno.model.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户帮助类
 */

public class AccountHelper {


    /**
     * Name and password are saved only after the server returns a user with a uid. A reply without
     * one counts as a failed login.
     */
    public static void loginByAccount(final String account, final String password, final HomeActivity homeActivity) {


        EnnoHttpClient.loginByAccount(account, password, new EnnoHttpRespHandler<EnnoResp.UserInfo>() {
            @Override
            public void onSuccess(EnnoResp.UserInfo info) {

                if (info != null && info.uid != null) {
                    MainApp.spHelper.setString("STR_USER_NAME", account);
                    MainApp.spHelper.setString("STR_USER_PWD", password);
                    loginSuccess(info);
                } else {
                    loginFail(homeActivity);
                }

            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                // Network errors and rejected credentials end in the same path; only the status
                // code is logged.
                error.printStackTrace();
                Log.d("dev", "on fail " + statusCode);
                loginFail(homeActivity);
            }
        });
    }

    /**
     * An empty uid or auth returns at once, with no request, no toast and no dialog dismissal.
     */
    public static void authrize(final String uid, final String auth, final HomeActivity homeActivity) {

        if (uid.equals("") || auth.equals("")) {
            return;
        }

        EnnoHttpClient.authrize(uid, auth, new EnnoHttpRespHandler<EnnoResp.UserInfo>() {
            @Override
            public void onSuccess(EnnoResp.UserInfo info) {
                if (info != null && info.uid != null) {
                    MainApp.spHelper.setString("STR_USER_ID", uid);
                    MainApp.spHelper.setString("STR_USER_AUTH", auth);
                    loginSuccess(info);
                } else {
                    authFail(homeActivity);
                }

            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                error.printStackTrace();
                Log.d("dev", "on fail " + statusCode);
                authFail(homeActivity);
            }
        });
    }


    /**
     * Only the uid is sent and stored. Failure shows the login message, not the auth one.
     */
    public static void loginByAuth(final String uid, final HomeActivity homeActivity) {

        if (uid.equals("")) {
            return;
        }

        EnnoHttpClient.loginByAuth(uid, new EnnoHttpRespHandler<EnnoResp.UserInfo>() {
            @Override
            public void onSuccess(EnnoResp.UserInfo info) {
                if (info != null && info.uid != null) {
                    MainApp.spHelper.setString("STR_USER_ID", uid);
                    loginSuccess(info);
                } else {
                    loginFail(homeActivity);
                }

            }

            @Override
            public void onFailure(int statusCode, Throwable error) {
                error.printStackTrace();
                Log.d("dev", "on fail " + statusCode);
                loginFail(homeActivity);
            }
        });
    }


    private static void loginSuccess(EnnoResp.UserInfo info) {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.LOGIN));

        EnnoResp.UserInfo oldInfo = MainApp.spHelper.getUserInfo();
        // Compares against the previously stored user. Switching to a different uid clears the
        // primary home, while a first login with no stored user keeps it.
        if (oldInfo != null && oldInfo.uid != null && !oldInfo.uid.equals(info.uid)) {
            MainApp.spHelper.setString("STR_PRIMARY_HOME", "");//重新初始化PrimaryHome
        }
        MainApp.spHelper.setUserInfo(info);//重新初始化UserInfo;
        // The sync starts only after the new user info has been saved.
        new EnnoSyncData().start(true);
    }

    private static void authFail(HomeActivity homeActivity) {
        Toast.makeText(MainApp.getInstance(), MainApp.getInstance().getString(R.string.auth_fail_message), Toast.LENGTH_LONG).show();
        homeActivity.dismissProgressDialog();
    }

    private static void loginFail(HomeActivity homeActivity) {
        Toast.makeText(MainApp.getInstance(), MainApp.getInstance().getString(R.string.login_fail_message), Toast.LENGTH_LONG).show();
        homeActivity.dismissProgressDialog();
    }

    public static void connect() {

        // Connecting is skipped if the client has not been created. The sign-in is still reported,
        // using the stored user id or "NONE".
        if (MainApp.mqttClient != null) {
            MainApp.mqttClient.doConnection();
        }

        MobclickAgent.onProfileSignIn(MainApp.spHelper.getString("STR_USER_ID", "NONE"));
    }

    public static void bind() {
        // Unlike connect and logout, there is no null check here, so mqttClient must exist before
        // this call.
        MainApp.mqttClient.subscribePanno();
    }


    /**
     * Clears the four credential keys, but leaves the stored user info and primary home in place.
     */
    public static void logout() {
        //清除这些信息
        MainApp.spHelper.setString("STR_USER_NAME", "");
        MainApp.spHelper.setString("STR_USER_PWD", "");
        MainApp.spHelper.setString("STR_USER_ID", "");
        MainApp.spHelper.setString("STR_USER_AUTH", "");

        if (MainApp.mqttClient != null) {
            MainApp.mqttClient.disconnect();
        }
        MobclickAgent.onProfileSignOff();

    }

}
