/*
 * Drives the colour screen reached from a light's control screen. A drag over the colour palette
 * or the temperature strip should send one command, checked through waitForCommands and sent(). A
 * renamed device on the server shows its new name after a push, a click on the outer layout closes
 * the screen, and removing the device closes it with a toast. The room and gesture helpers come
 * from RoomScreens.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.panno.R;
import com.milavia.panno.activity.AccessoryActivity;
import com.milavia.panno.activity.ColorActivity;
import com.milavia.panno.http.EnnoHttpClient;
import com.milavia.panno.http.EnnoResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the colour screen of the DMX light and of the colour-temperature light. Robolectric's LEGACY graphics
 * draw no pixels and its NATIVE graphics have no Linux Arm runtime, so the DMX test puts a two-colour bitmap of
 * the palette's own size (300x200) into the palette view.
 */
public class ColorTest extends RoomScreens {

    /**
     * Long-presses a device in a room, taps the colour button and returns the colour screen it
     * started; both tab buttons are expected to be invisible there, which the tab test below
     * checks the other way.
     */
    private ColorActivity open(int room, int device) {
        AccessoryActivity acc = longPress(openRoom(loginHome(), room), device);
        assertEquals(View.VISIBLE, acc.findViewById(R.id.btn_color).getVisibility());
        click(acc.findViewById(R.id.btn_color));
        ColorActivity color = startNext(acc, ColorActivity.class);
        assertEquals(View.INVISIBLE, color.findViewById(R.id.btn_color).getVisibility());
        assertEquals(View.INVISIBLE, color.findViewById(R.id.btn_temp).getVisibility());
        return color;
    }

    @Test
    public void dmxLightColour() throws Exception {
        ColorActivity color = open(1, 2); // 客厅彩灯
        View palette = color.findViewById(R.id.img_color);
        assertEquals(View.GONE, color.findViewById(R.id.img_temp).getVisibility());
        // One pixel per palette point, row by row: x below 150 is blue and the rest the colour the
        // command should carry.
        int[] px = new int[300 * 200];
        for (int i = 0; i < px.length; i++) {
            px[i] = i % 300 < 150 ? Color.BLUE : 0xFFFF8040; // right half: hue 20, saturation .75
        }
        ((ImageView) palette).setImageBitmap(Bitmap.createBitmap(px, 300, 200, Bitmap.Config.ARGB_8888));
        float w = palette.getWidth(), y = palette.getHeight() / 2f;
        // The drag passes over blue first and ends at 55% of the width, in the right half, so the
        // colour under the last point is the one chosen.
        drag(palette, new float[]{w * .1f, y}, new float[]{w * .4f, y}, new float[]{w * .6f, y}, new float[]{w * .55f, y});
        // The preview takes the exact pixel colour under the finger.
        assertEquals(0xFFFF8040, ((ColorDrawable) color.findViewById(R.id.img_light).getBackground()).getColor());
        waitForCommands(1);
        // Saturation .75 is sent scaled to 75, with hue 20 as it is.
        assertEquals("1/2:605=20 1/2:606=75", sent());

        // The stub server's data is changed only while holding its lock.
        synchronized (server) {
            device("2").devName = "影院灯";
        }
        // Pushes DEVICE until the screen's name label shows the new name.
        pushUntil(PANEL1, DEVICE, () -> ((TextView) color.findViewById(R.id.tv_name)).getText().toString().equals("影院灯"));
        // Clicking the outer layout finishes the screen.
        click(color.findViewById(R.id.ll_color));
        assertTrue(color.isFinishing());
    }

    @Test
    public void temperatureLight() throws Exception {
        ColorActivity color = open(3, 0); // 卧室吸顶灯
        assertEquals(View.GONE, color.findViewById(R.id.img_color).getVisibility());
        View palette = color.findViewById(R.id.img_temp);
        // A drag that starts and ends at a quarter of the width, at half the height.
        float x = palette.getWidth() / 4f, y = palette.getHeight() / 2f;
        drag(palette, new float[]{x, y}, new float[]{x, y});
        waitForCommands(1);
        // A quarter from the left gives 400 − 350 × 0.25 = 312.5, sent as 312.
        assertEquals("1/3:105=312", sent()); // right edge 50 .. left edge 400

        synchronized (server) {
            server.seed.users.get(0).devices.remove(device("3"));
        }
        EnnoHttpClient.reSetGapInterval();
        // The push carries only the PANNO type; the screen is expected to finish because its
        // device is gone, and to show the deleted toast.
        pushUntil(PANEL1, "{\"type\":\"PANNO\"}", color::isFinishing);
        assertEquals(color.getString(R.string.accessory_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hueLightWithTemperatureSendsTemperatureFromItsTab() throws Exception {
        synchronized (server) {
            // Adds 105 at 200 to the colour light on the server, after which the colour screen
            // shows the temperature tab button.
            EnnoResp.DevChar temp = new EnnoResp.DevChar();
            temp.charId = "105";
            temp.charValue = "200";
            device("2").chars.add(temp);
        }
        AccessoryActivity acc = longPress(openRoom(loginHome(), 1), 2); // 客厅彩灯, now with a colour temperature
        click(acc.findViewById(R.id.btn_color));
        ColorActivity color = startNext(acc, ColorActivity.class);
        assertEquals(View.VISIBLE, color.findViewById(R.id.btn_temp).getVisibility());
        click(color.findViewById(R.id.btn_temp));
        View palette = color.findViewById(R.id.img_temp);
        float x = palette.getWidth() / 4f, y = palette.getHeight() / 2f;
        drag(palette, new float[]{x, y}, new float[]{x, y});
        waitForCommands(1);
        // The same quarter-width drag gives the same 312, now sent for serial 2.
        assertEquals("1/2:105=312", sent());
    }
}
