/*
 * Wraps the private "panno" SharedPreferences for string values and keeps the logged-in user info
 * there as Gson JSON under one key.
 */
package com.milavia.panno.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.milavia.panno.http.EnnoResp;

/**
 * SharedPreferences("panno") 读写帮助类
 */
public class SpHelper {

    private static final String SP_NAME = "panno";
    private static final String KEY_USER_INFO = "STR_USER_INFO";

    private SharedPreferences sp;

    public SpHelper(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void setString(String key, String value) {
        // apply makes the value visible at once to later reads in this process and writes it to
        // disk in the background.
        sp.edit().putString(key, value).apply();
    }

    /**
     * @return the saved user info, or null when none is saved
     */
    public EnnoResp.UserInfo getUserInfo() {
        String json = sp.getString(KEY_USER_INFO, "");
        // An empty string counts as no saved user, just like a missing key.
        if (json == null || json.equals("")) {
            return null;
        }
        return new Gson().fromJson(json, EnnoResp.UserInfo.class);
    }

    /**
     * Stores the user info as JSON.
     */
    public void setUserInfo(EnnoResp.UserInfo info) {
        setString(KEY_USER_INFO, new Gson().toJson(info));
    }
}
