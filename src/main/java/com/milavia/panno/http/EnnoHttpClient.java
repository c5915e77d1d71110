/*
 * Sends each request to the server as a JSON POST holding an action name plus its parameters. The
 * address is the one saved under STR_SERVER_URL, or else the first entry of the address list.
 * Requests run one at a time on a single background thread. onSuccess gets the reply's "data"
 * field, parsed to the handler's type argument, only when the status is 200 and "code" is 0;
 * otherwise onFailure gets the status and an error. Both callbacks are posted to the main thread.
 */
package com.milavia.panno.http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milavia.panno.MainApp;
import com.milavia.panno.adapter.UrlListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务器请求：JSON POST 到 STR_SERVER_URL，在后台单线程执行，回调在主线程。
 */
public class EnnoHttpClient {

    // 两次非强制同步的最小间隔
    private static final long GAP_INTERVAL = 60 * 1000;
    // 上次同步开始的时间（SystemClock.elapsedRealtime），0 表示没有
    private static long lastSyncTime = 0;

    /**
     * A single thread runs the queued requests one after another, in the order they were
     * submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Gson instances are thread-safe, so this one serves both the calling thread and the worker
     * thread.
     */
    private static final Gson gson = new Gson();

    public static void loginByAccount(String account, String password, EnnoHttpRespHandler<EnnoResp.UserInfo> handler) {
        JsonObject params = new JsonObject();
        params.addProperty("account", account);
        params.addProperty("password", password);
        post("loginByAccount", params, handler);
    }

    public static void authrize(String uid, String auth, EnnoHttpRespHandler<EnnoResp.UserInfo> handler) {
        JsonObject params = new JsonObject();
        params.addProperty("uid", uid);
        params.addProperty("auth", auth);
        post("authorize", params, handler);
    }

    public static void loginByAuth(String uid, EnnoHttpRespHandler<EnnoResp.UserInfo> handler) {
        post("loginByAuth", uidParams(uid), handler);
    }

    public static void getPannoList(String uid, EnnoHttpRespHandler<List<EnnoResp.Panno>> handler) {
        post("getPannoList", uidParams(uid), handler);
    }

    public static void getDeviceList(String uid, EnnoHttpRespHandler<List<EnnoResp.Device>> handler) {
        post("getDeviceList", uidParams(uid), handler);
    }

    public static void getSceneList(String uid, EnnoHttpRespHandler<List<EnnoResp.Scene>> handler) {
        post("getSceneList", uidParams(uid), handler);
    }

    /**
     * force 为 true，或距上次同步已超过间隔时返回 true，并记下这次同步的开始时间；否则返回 false。
     */
    public static synchronized boolean checkGapInterval(boolean force) {
        // elapsedRealtime counts from boot and ignores wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        // Example: with lastSyncTime at 100000 ms and now at 130000 ms, the gap is 30000 ms, below
        // 60000, so a non-forced call returns false. At 170000 ms the call passes. A lastSyncTime
        // of 0 always passes.
        if (!force && lastSyncTime > 0 && now - lastSyncTime < GAP_INTERVAL) {
            return false;
        }
        // The time is recorded when a sync is allowed to start, so a sync that later fails still
        // holds off the next non-forced one for the full interval.
        lastSyncTime = now;
        return true;
    }

    // 清除间隔，下次同步立即执行
    public static synchronized void reSetGapInterval() {
        lastSyncTime = 0;
    }

    private static JsonObject uidParams(String uid) {
        JsonObject params = new JsonObject();
        params.addProperty("uid", uid);
        return params;
    }

    private static <T> void post(String action, JsonObject params, final EnnoHttpRespHandler<T> handler) {
        // The action is written into the caller's params object itself, so it sits beside the
        // other fields in the body.
        params.addProperty("action", action);
        final String body = gson.toJson(params);
        // The address is read for every request, so a newly saved choice applies to the next call.
        // A fresh adapter is built only to supply the default first entry.
        final String url = MainApp.spHelper.getString("STR_SERVER_URL", new UrlListAdapter(MainApp.getInstance()).getItem(0));
        // The response type comes from the handler's generic superclass, so the handler must be a
        // subclass that fills in a concrete type argument, as the anonymous handlers in
        // EnnoSyncData do. If the direct superclass is not parameterized, this cast throws on the
        // calling thread before anything is queued.
        final Type type = ((ParameterizedType) handler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream os = conn.getOutputStream();
                    os.write(body.getBytes("UTF-8"));
                    os.close();

                    status = conn.getResponseCode();
                    // HttpURLConnection throws from getInputStream for status 400 and above, so
                    // the error stream is read instead. That stream can be null, which leaves resp
                    // null.
                    InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    JsonObject resp = is == null ? null : gson.fromJson(readText(is), JsonObject.class);

                    // Success needs all three conditions. A 200 reply whose JSON has no "code"
                    // makes getAsInt fail, and that exception is reported through the catch with
                    // status 200.
                    if (status == 200 && resp != null && resp.get("code").getAsInt() == 0) {
                        T data = gson.fromJson(resp.get("data"), type);
                        success(handler, data);
                    } else {
                        // The server's msg text is used when present; otherwise the message is
                        // built from the status. For example, a 200 reply with a nonzero code and
                        // no msg gives "HTTP 200".
                        String msg = resp != null && resp.has("msg") ? resp.get("msg").getAsString() : "HTTP " + status;
                        failure(handler, status, new Exception(msg));
                    }
                } catch (Exception e) {
                    // Every exception, including a JSON parse error, is reported with the last
                    // status read. That status is still -1 when the failure came before a response
                    // code was read.
                    failure(handler, status, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private static String readText(InputStream is) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Only the n bytes just read are copied, so a short read adds nothing stale from the
        // buffer.
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        is.close();
        // The body is decoded as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }

    private static <T> void success(final EnnoHttpRespHandler<T> handler, final T data) {
        // A Handler on the main looper runs the callback on the UI thread, where it may touch
        // views and HomeManager.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(data);
            }
        });
    }

    private static void failure(final EnnoHttpRespHandler<?> handler, final int status, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(status, error);
            }
        });
    }
}
