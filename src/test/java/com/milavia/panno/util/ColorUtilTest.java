/*
 * Checks ColorUtil's conversions between RGB and HSB in both directions on the primary and
 * secondary colours, black and mid grey. It also covers round trips on mixed colours, hue wrapping
 * and arrays that are too short.
 */
package com.milavia.panno.util;

import static com.milavia.panno.util.ColorUtil.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ColorUtilTest {
    @Test
    public void knownColoursBothWaysAndShortArrays() {
        // Mid grey 0x808080 has no hue or saturation, and its brightness is 128/255, about 0.502.
        Object[][] rows = { // rgb, h, s, b
                {0xFF0000, 0f, 1f, 1f}, {0x00FF00, 120f, 1f, 1f}, {0x0000FF, 240f, 1f, 1f}, {0xFFFF00, 60f, 1f, 1f},
                {0xFF00FF, 300f, 1f, 1f}, {0x00FFFF, 180f, 1f, 1f}, {0x000000, 0f, 0f, 0f}, {0x808080, 0f, 0f, 128 / 255f}};
        for (Object[] r : rows) {
            int rgb = (Integer) r[0];
            float[] hsb = {(Float) r[1], (Float) r[2], (Float) r[3]};
            assertArrayEquals(Integer.toHexString(rgb), hsb, rgb2hsb(rgb), 1e-4f);
            // An alpha byte on the input must not change the HSB result.
            assertArrayEquals(Integer.toHexString(rgb), hsb, rgb2hsb(0xFF000000 | rgb), 1e-4f);
            // getRGB returns the colour with a full alpha byte, so the expected value carries
            // 0xFF000000.
            assertEquals(Integer.toHexString(rgb), 0xFF000000 | rgb, getRGB(hsb2rgb(hsb)));
        }
        // hue 360 wraps to red, as hue 0
        assertArrayEquals(new int[]{255, 0, 0}, hsb2rgb(360f, 1f, 1f));
        int[][] samples = {{200, 100, 50}, {10, 20, 30}, {90, 200, 140}};
        for (int[] c : samples) {
            int[] back = hsb2rgb(rgb2hsb(c[0], c[1], c[2]));
            // Converting there and back may round, so each channel may be off by one.
            for (int i = 0; i < 3; i++) assertEquals(c[i], back[i], 1);
        }
        // An HSB array shorter than three gives black, and an RGB array shorter than three gives
        // 0.
        assertArrayEquals(new int[]{0, 0, 0}, hsb2rgb(new float[]{120f, 1f}));
        assertEquals(0, getRGB(new int[]{255}));
        assertEquals(0xFF102030, getRGB(new int[]{0x10, 0x20, 0x30}));
    }
}
