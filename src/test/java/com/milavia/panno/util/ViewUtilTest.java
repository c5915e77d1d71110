package com.milavia.panno.util;

import static android.view.View.MeasureSpec.*;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.milavia.panno.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {
    @Test
    public void childSpecsForEachParentModeAndLayoutParam() {
        int e120 = makeMeasureSpec(120, EXACTLY), e300 = makeMeasureSpec(300, EXACTLY), a300 = makeMeasureSpec(300, AT_MOST);
        int u0 = makeMeasureSpec(0, UNSPECIFIED);
        int[][] rows = { // parent mode, child size, expected spec
                {EXACTLY, 120, e120}, {AT_MOST, 120, e120}, {UNSPECIFIED, 120, e120},
                {EXACTLY, WRAP_CONTENT, a300}, {AT_MOST, WRAP_CONTENT, a300}, {UNSPECIFIED, WRAP_CONTENT, u0},
                {EXACTLY, MATCH_PARENT, e300}, {AT_MOST, MATCH_PARENT, e300}, {UNSPECIFIED, MATCH_PARENT, u0}, {EXACTLY, 0, 0}};
        View v = new View(MainApp.getInstance());
        for (int[] r : rows) {
            v.setLayoutParams(new ViewGroup.LayoutParams(r[1], 5));
            assertEquals(r[0] + "/" + r[1], r[2], ViewUtil.getChildWidthMeasureSpec(v, makeMeasureSpec(300, r[0])));
            v.setLayoutParams(new ViewGroup.LayoutParams(5, r[1]));
            assertEquals(r[0] + "/" + r[1], r[2], ViewUtil.getChildHeightMeasureSpec(v, makeMeasureSpec(300, r[0])));
        }
    }
}
