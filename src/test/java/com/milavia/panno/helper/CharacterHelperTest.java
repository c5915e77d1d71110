/*
 * Table-driven checks of CharacterHelper, which turns an accessory's model and characteristic list
 * into what the screens show: power state, progress text, air mode and level, the
 * slider-to-temperature mapping and light colour. Each case builds its accessory with acc or a,
 * and the other helper tests import acc, so its argument layout is shared. The class runs under
 * Robolectric's test runner.
 */
package com.milavia.panno.helper;

import static com.milavia.panno.helper.CharacterHelper.*;
import static org.junit.Assert.*;

import com.milavia.homekit.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class CharacterHelperTest {
    /** where = "deviceId/serial/name/home/room" (leading parts only); kv = charId, value, ... */
    public static Accessory acc(String where, String model, String... kv) {
        Accessory a = new Accessory();
        String[] w = (where + "////").split("/", -1);
        a.deviceId = w[0]; a.serilId = w[1]; a.name = w[2]; a.home = w[3]; a.room = w[4];
        a.model = model;
        for (int i = 0; i < kv.length; i += 2) {
            Characteristic c = new Characteristic();
            c.characteristicType = kv[i];
            c.value = kv[i + 1];
            a.characteristics.add(c);
        }
        return a;
    }

    /**
     * An accessory with only a model and characteristics; deviceId, serial, name, home and room
     * are all empty.
     */
    static Accessory a(String model, String... kv) {
        return acc("", model, kv);
    }

    @Test
    public void powerStateUsesEachModelsPowerCharAndP2SensorsAreAlwaysOn() {
        // Each row adds exactly one characteristic, even when its id and value are empty. Models
        // 108 and 111 to 114 are expected on whatever the value, 999 is off even with 700=1, and
        // 106 is off when it carries only 100.
        String[][] rows = { // model, char, value, on?
                {"100", "100", "0", "f"}, {"101", "100", "2", "t"}, {"102", "101", "50", "f"},
                {"103", "300", "1", "t"}, {"1030", "300", "0", "f"}, {"1031", "300", "1", "t"},
                {"1032", "300", "1", "t"}, {"104", "401", "0", "f"}, {"104", "401", "40", "t"},
                {"105", "500", "1", "t"}, {"106", "600", "1", "t"}, {"106", "100", "1", "f"},
                {"107", "700", "1", "t"}, {"115", "700", "0", "f"}, {"118", "700", "1", "t"},
                {"120", "700", "1", "t"}, {"121", "401", "30", "t"}, {"121", "401", "0", "f"},
                {"108", "700", "0", "t"}, {"111", "", "", "t"}, {"112", "", "", "t"},
                {"113", "", "", "t"}, {"114", "", "", "t"}, {"999", "700", "1", "f"}};
        for (String[] r : rows) {
            assertEquals(Arrays.toString(r), r[3].equals("t"), getPowerState(a(r[0], r[1], r[2])));
        }
        // An accessory with no characteristics counts as off.
        assertFalse(getPowerState(a("103")));
    }

    @Test
    public void progressTextPerModel() {
        // Rows pair an accessory with the text getProgressStr must return. 23.6 shows as 23°, so
        // the fraction is cut, not rounded. 1031 with both 304 and 309 shows the 309 value. 105
        // maps 506 values 0, 2 and 3 to F1, F3 and Auto, and 4 to an empty string.
        Object[][] rows = {
                {a("100", "100", "1", "101", "0"), "Closed"}, {a("100", "100", "1", "101", "45"), "45%"},
                {a("102", "100", "0", "101", "45"), "Closed"}, {a("106", "600", "1", "601", "0"), "0%"},
                {a("106", "600", "0", "601", "70"), "Closed"}, {a("103", "300", "1", "309", "23.6"), "23°"},
                {a("1030", "300", "1", "304", "25"), "25°"}, {a("1031", "300", "1", "304", "26", "309", "22"), "22°"},
                {a("1032", "300", "0", "304", "25"), "Closed"}, {a("1032", "300", "1", "304", ""), "--"},
                {a("104", "401", "0"), "Closed"}, {a("104", "401", "60"), "60%"},
                {a("105", "500", "1", "506", "0"), "F1"}, {a("105", "500", "1", "506", "2"), "F3"},
                {a("105", "500", "1", "506", "3"), "Auto"},
                {a("105", "500", "1", "506", "4"), ""}, {a("105", "500", "0", "506", "3"), "Closed"},
                {a("107", "700", "0"), "Closed"}, {a("107", "700", "5"), "Opened"}, {a("115", "700", "1"), ""},
                {a("108"), ""}, {a("111", "800", ""), "--"}, {a("111", "800", "23.6"), "23°"},
                {a("112", "801", "45.8"), "45 %"}, {a("112", "801", ""), "--"}, {a("113", "818", "2"), "良"},
                {a("114", "820", "300"), "300 勒克斯"}, {a("100"), ""}};
        for (Object[] r : rows) {
            Accessory a = (Accessory) r[0];
            // The failure message carries the model and characteristic count so a failing row can
            // be told apart.
            assertEquals(a.model + " " + a.characteristics.size(), r[1], getProgressStr(a));
        }
        // customProgressStr works from a model and a raw value alone: 115 at 0 gives Closed, while
        // 113 with 9 has no text and returns null.
        assertEquals("Closed", customProgressStr("115", "0"));
        assertNull(customProgressStr("113", "9"));
        // getProgressValue reads 101 and cuts 37.9 to 37; non-numeric text or a missing
        // characteristic gives 0.
        assertEquals(37, getProgressValue(a("100", "101", "37.9")));
        assertEquals(0, getProgressValue(a("100", "101", "abc")));
        assertEquals(0, getProgressValue(a("101")));
        // The lamp without 800 is ignored, and the result 21° comes from the 21.2 reading with its
        // fraction cut; with no sensor at all the text is --, also for an empty list.
        assertEquals("21°", getTempShowStr(Arrays.asList(a("100", "101", "5"), a("111", "800", "21.2"), a("111", "800", "30"))));
        assertEquals("--", getTempShowStr(Arrays.asList(a("100", "101", "5"))));
        assertEquals("--", getHumShowStr(Collections.<Accessory>emptyList()));
    }

    @Test
    public void airModeAndLevel() {
        // On 103, 313=1 gives mode 0, and on 1030, 313=3 gives 2; every other case here gives 2,
        // including 1031, non-numeric text, no characteristic and model 1032.
        assertEquals(0, getAirMode(a("103", "313", "1")));
        assertEquals(2, getAirMode(a("1030", "313", "3")));
        for (Accessory x : new Accessory[]{a("1031", "313", "0"), a("103", "313", "x"), a("103"), a("1032", "313", "1")})
            assertEquals(2, getAirMode(x));
        // 103 reads its level from 305 and 105 from 506; non-numeric text and model 1032 both give
        // 0.
        assertEquals(2, getAirLevel(a("103", "305", "2")));
        assertEquals(3, getAirLevel(a("105", "506", "3")));
        assertEquals(0, getAirLevel(a("103", "305", "x")));
        assertEquals(0, getAirLevel(a("1032", "305", "2")));
    }

    @Test
    public void sliderMapsToEighteenToThirtyForHeaterModelsOnly() {
        // Real is 18 + slider × 12 / 100, so slider 10 gives 19.2, compared as a whole 19. Back
        // from 19 gives (19 − 18) × 100 / 12 = 8.33, kept as 8, so a round trip from 10 lands on
        // 8.
        int[][] rows = {{0, 18, 0}, {10, 19, 8}, {50, 24, 50}, {100, 30, 100}}; // slider, real, slider back
        for (String model : new String[]{"103", "1030", "1031", "1032"})
            for (int[] r : rows) {
                assertEquals(r[1], getRealValueFromSlidValue(r[0], a(model)), 0f);
                assertEquals(r[2], getSlideValueFromRealValue(r[1], a(model)));
            }
        // Models outside the four heater models pass the value through unchanged both ways.
        assertEquals(55f, getRealValueFromSlidValue(55, a("100")), 0f);
        assertEquals(40, getSlideValueFromRealValue(40, a("106")));
    }

    @Test
    public void lightHsbScalesToUnitRangeAndShowsAtFullBrightness() {
        // Hue stays in degrees, while 606 and 601 are divided by 100: 80 becomes 0.8 and 50
        // becomes 0.5.
        Accessory dmx = a("106", "605", "120", "606", "80", "601", "50");
        assertArrayEquals(new float[]{120f, 0.8f, 0.5f}, getLightHSB(dmx), 1e-6f);
        // The shown colour ignores brightness 601: hue 0 at full saturation is opaque red with 601
        // at 10, and hue 240 is opaque blue even with 601 at 0.
        assertEquals(0xFFFF0000, getShowRGB(a("106", "605", "0", "606", "100", "601", "10")));
        assertEquals(0xFF0000FF, getShowRGB(a("106", "605", "240", "606", "100", "601", "0")));
    }
}
