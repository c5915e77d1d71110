package com.milavia.panno.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用信息工具类
 */
public class AppUtil {

    /**
     * @return true when the app is built debuggable (android:debuggable="true")
     */
    public static boolean isApkInDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
