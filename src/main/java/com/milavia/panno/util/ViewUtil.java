/*
 * Works out the MeasureSpec a parent should pass to a child, from the parent's spec and the
 * child's LayoutParams. Padding and margins are not subtracted. The width and height methods
 * follow the same rules and differ only in which LayoutParams field they read. The view must
 * already have LayoutParams, because a null from getLayoutParams would throw on the field read.
 */
package com.milavia.panno.util;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class ViewUtil {
    /**
     * Example: a parent spec of AT_MOST 300 with a WRAP_CONTENT child gives AT_MOST 300. A fixed
     * width of 120 gives EXACTLY 120 in every parent mode, even when 120 is larger than the
     * parent.
     */
    public static int getChildWidthMeasureSpec(View view, int parentWidthMeasureSpec) {
        // Returned unchanged when the width is 0 or a negative value other than WRAP_CONTENT or
        // MATCH_PARENT. A spec of 0 decodes as UNSPECIFIED with size 0.
        int resWidthMeasureSpec = 0;
        // 获取父布局的测量模式和大小
        int parentSpecMode = MeasureSpec.getMode(parentWidthMeasureSpec);
        int parentSpecSize = MeasureSpec.getSize(parentWidthMeasureSpec);
        // 控件自身的参数模式
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int layoutParamsWidth = layoutParams.width;

        switch (parentSpecMode) {
            case MeasureSpec.AT_MOST:
            // AT_MOST and EXACTLY parents are treated alike: the parent size is a cap for
            // WRAP_CONTENT and an exact size for MATCH_PARENT.
            case MeasureSpec.EXACTLY:
                if (layoutParamsWidth > 0) {
                    resWidthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParamsWidth, MeasureSpec.EXACTLY);
                } else if (layoutParamsWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // WRAP_CONTENT时以父布局大小为上限(AT_MOST)
                    resWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentSpecSize, MeasureSpec.AT_MOST);
                } else if (layoutParamsWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentSpecSize, MeasureSpec.EXACTLY);
                }
                break;
            // Under an UNSPECIFIED parent the parent size is dropped, so both WRAP_CONTENT and
            // MATCH_PARENT let the child choose its own width.
            case MeasureSpec.UNSPECIFIED:
                if (layoutParamsWidth > 0) {
                    resWidthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParamsWidth, MeasureSpec.EXACTLY);
                } else if (layoutParamsWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    //控制控件自身大小
                    resWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                } else if (layoutParamsWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                    //控制控件自身大小
                    resWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                break;

        }
        return resWidthMeasureSpec;
    }

    /**
     * @param view v
     * @param parentHeightMeasureSpec 父相对布局的高度，计算孩子的高度
     */
    public static int getChildHeightMeasureSpec(View view, int parentHeightMeasureSpec) {
        // Applies the same rules to layoutParams.height. For example, a parent spec of EXACTLY 500
        // with a MATCH_PARENT height gives EXACTLY 500.
        int resHeightMeasureSpec = 0;
        // 获取父布局的测量模式和大小
        int parentSpecMode = MeasureSpec.getMode(parentHeightMeasureSpec);
        int parentSpecSize = MeasureSpec.getSize(parentHeightMeasureSpec);
        // 控件自身的参数模式
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int layoutParamsHeight = layoutParams.height;

        switch (parentSpecMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                if (layoutParamsHeight > 0) {
                    resHeightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParamsHeight, MeasureSpec.EXACTLY);
                } else if (layoutParamsHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    //控制控件自身大小
                    resHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentSpecSize, MeasureSpec.AT_MOST);
                } else if (layoutParamsHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    //控制控件自身大小
                    resHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentSpecSize, MeasureSpec.EXACTLY);
                }
                break;
            case MeasureSpec.UNSPECIFIED:
                if (layoutParamsHeight > 0) {
                    resHeightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParamsHeight, MeasureSpec.EXACTLY);
                } else if (layoutParamsHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    //控制控件自身大小
                    resHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                } else if (layoutParamsHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    //控制控件自身大小
                    resHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                }
                break;

        }
        return resHeightMeasureSpec;

    }
}
