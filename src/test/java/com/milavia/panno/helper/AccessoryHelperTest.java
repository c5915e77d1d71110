/*
 * Unit tests of AccessoryHelper's static classification and summary functions, building
 * accessories with acc and a from CharacterHelperTest. They cover panel kind by device id, a
 * four-flag matrix per model, the text summary of what is on, grouped light on/off messages and
 * the order and limit of the picture summary.
 */
package com.milavia.panno.helper;

import static com.milavia.panno.helper.AccessoryHelper.*;
import static com.milavia.panno.helper.CharacterHelperTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import com.milavia.homekit.Accessory;
import com.milavia.panno.*;
import com.milavia.panno.mqtt.MqttMessage.MqttDevMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AccessoryHelperTest {
    @Test
    public void kindsAndControlsByModel() {
        assertTrue(isKindOfP1(acc("0001-0101-000009", "100")));
        assertTrue(isKindOfP2(acc("0001-0103-000001", "100")) && !isKindOfP1(acc("0001-0103-1", "100")));
        Accessory noId = a("100");
        noId.deviceId = null;
        // A null accessory and an accessory whose deviceId is null both count as neither panel
        // kind.
        assertFalse(isKindOfP2(null) || isKindOfP1(noId));
        // isAir, hasDetail, isStateControl, isProgressControl
        String[][] rows = {{"100", "fttt"}, {"103", "tttt"}, {"1030", "tttt"}, {"1031", "tttt"}, {"1032", "fttt"},
                {"104", "ftft"}, {"105", "fttf"}, {"106", "fttt"}, {"107", "fftf"}, {"108", "ffff"},
                {"111", "ftff"}, {"114", "ftff"}, {"115", "fttt"}};
        // Each row is a model and four t/f letters in the order above, e.g. 104 with ftft means
        // only hasDetail and isProgressControl hold.
        for (String[] r : rows) {
            Accessory a = a(r[0]);
            String got = "" + (isAir(a) ? 't' : 'f') + (hasDetail(a) ? 't' : 'f')
                    + (isStateControl(a) ? 't' : 'f') + (isProgressControl(a) ? 't' : 'f');
            assertEquals(r[0], r[1], got);
        }
    }

    @Test
    public void summaryTextCountsWhatIsOnElseAllOff() {
        List<Accessory> on = Arrays.asList(a("100", "100", "1"), a("106", "600", "1"),
                a("101", "100", "0"), a("104", "401", "30"), a("1030", "300", "1"),
                a("105", "500", "1"), a("1032", "300", "1"), a("107", "700", "1"),
                a("111", "800", "20"), a("111"), a("112"), a("108"));
        // Only accessories that are on or report a value are counted, each category followed by a
        // period and a space.
        assertEquals("2 lights on. 1 curtains open. 1 air conditioners on. 1 air purifiers on. "
                + "1 floor heaters on. 1 switches on. 2 temperature sensors. 1 humidity sensors. ",
                getAccessoriesTextDetail(on));
        String allOff = MainApp.getInstance().getString(R.string.on_all_off);
        // A 115 accessory with value 1 still yields the all-off text, so that model is not counted
        // as on.
        assertEquals(allOff, getAccessoriesTextDetail(Arrays.asList(a("100", "100", "0"),
                a("104", "401", "0"), a("108"), a("115", "700", "1"))));
        // An empty list also gives the all-off text.
        assertEquals(allOff, getAccessoriesTextDetail(new ArrayList<Accessory>()));
    }

    @Test
    public void allLightsTurnOnWhenAllOffElseOffGroupedByPanel() {
        List<Accessory> lights = new ArrayList<>(Arrays.asList(acc("P1/1", "100", "100", "0"),
                acc("P1/2", "106", "601", "9", "600", "0"), acc("P2/3", "102", "100", "0")));
        // First pass: every light is off, so every message turns on with "1"; after one light is
        // switched on the set is no longer all off and every message carries "0".
        for (String expected : new String[]{"1", "0"}) {
            HashMap<String, List<MqttDevMessage>> m = getLightDevMessagesByAccessories(lights);
            // Messages are grouped by the part of the device id before the slash, giving keys P1
            // and P2.
            assertEquals(2, m.size());
            List<MqttDevMessage> p1 = m.get("P1");
            assertEquals(2, p1.size());
            // Within a panel the messages follow input order, with serial id and characteristic id
            // taken from each accessory.
            assertEquals("1 100 2 600", p1.get(0).serialid + " " + p1.get(0).char_id + " " + p1.get(1).serialid + " " + p1.get(1).char_id);
            assertEquals("3", m.get("P2").get(0).serialid);
            for (List<MqttDevMessage> l : m.values())
                for (MqttDevMessage d : l) assertEquals(expected, d.char_value);
            lights.get(2).characteristics.get(0).value = "1";
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void pictureSummaryOrderAndLimit() {
        List<Accessory> all = Arrays.asList(a("104", "401", "50"), a("1032", "300", "1"),
                a("105", "500", "1"), a("103", "300", "1"), a("100", "100", "1"),
                a("106", "600", "1"), a("111", "800", "21.5"), a("111", "800", "30"));
        List<View> v = getAccessoriesPicDetail(MainApp.getInstance(), all);
        // Eight accessories in, four views out: the list is capped at four.
        assertEquals(4, v.size());
        // The temperature comes first, 21.5 shown without its fraction as 21° even though 30
        // appears later.
        assertEquals("21°", ((TextView) v.get(0)).getText().toString());
        assertEquals(MainApp.getInstance().getResources().getDimension(R.dimen.sp_8), ((TextView) v.get(0)).getTextSize(), 0.01f);
        assertEquals(Arrays.asList(R.mipmap.room_light_on, R.mipmap.room_condition_on, R.mipmap.room_fresh_on),
                Arrays.asList(res(v.get(1)), res(v.get(2)), res(v.get(3))));
        // The second list has an empty temperature and a light that is off; neither gives a view,
        // leaving only floor heating and curtain.
        v = getAccessoriesPicDetail(MainApp.getInstance(), Arrays.asList(a("104", "401", "50"),
                a("1032", "300", "1"), a("111", "800", ""), a("107", "700", "1"), a("100", "100", "0")));
        assertEquals(Arrays.asList(R.mipmap.room_floor_on, R.mipmap.room_curtain_on), Arrays.asList(res(v.get(0)), res(v.get(1))));
    }

    private static int res(View v) {
        // Resource id the ImageView's drawable was created from, as recorded by Robolectric.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }
}
