package com.milavia.panno.util;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtil {

    /**
     * @return the dimension resource in whole pixels
     */
    public static int getPxFromDimen(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
