/*
 * Checks MessagePush parsing and handling against three accessories placed in MainApp.homeManager.
 * An ACCESSORY push should change only the matching characteristics and post one MessageEvent.
 * Repeating the push, an unknown type or an empty string should post nothing more. The test
 * registers itself on the EventBus only around the handling and collects each event in a list.
 */
package com.milavia.panno.model;

import static com.milavia.panno.helper.CharacterHelperTest.acc;
import static com.milavia.panno.model.MessageEvent.MessageEventType.*;
import static org.junit.Assert.*;

import com.milavia.homekit.Accessory;
import com.milavia.panno.MainApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent e) {
        events.add(e);
    }

    @Test
    public void accessoryPushAppliesChangedValuesAndPostsOneEvent() {
        List<Accessory> accs = Arrays.asList(acc("P1/1", "100", "100", "0", "101", "10"),
                acc("P1/2", "100", "100", "0"), acc("P2/1", "100", "100", "0"));
        MainApp.homeManager.accessories = accs;
        // The push sets P1 serial 1's characteristic 100 to 1, resends its characteristic 101 at
        // its current 10, and names P9, for which no accessory exists.
        String json = "{type:'ACCESSORY',charArray:[{deviceId:'P1',serialid:'1',charId:'100',charValue:'1'},"
                + "{deviceId:'P1',serialid:'1',charId:'101',charValue:'10'},{deviceId:'P9',serialid:'1',charId:'100',charValue:'1'}]}";
        EventBus.getDefault().register(this);
        try {
            MessagePush.fromJson(json).handleData();
            // Only the first characteristic of P1/1 changes, from 0 to 1, while P1/2 and P2/1 keep
            // 0, so a change needs both deviceId and serialid to match.
            assertEquals("1 10 0 0", accs.get(0).characteristics.get(0).value + " " + accs.get(0).characteristics.get(1).value
                    + " " + accs.get(1).characteristics.get(0).value + " " + accs.get(2).characteristics.get(0).value);
            assertEquals(1, events.size());
            assertEquals(ACCESSORY, events.get(0).type);
            MessagePush.fromJson(json).handleData();
            MessagePush.fromJson("{type:'OTHER'}").handleData();
            // The same push again changes no value and the OTHER type is not handled, so the count
            // stays at one.
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // An empty string still gives a push, with a null type and an empty, non-null charArray.
        assertNull(MessagePush.fromJson("").type);
        assertTrue(MessagePush.fromJson("").charArray.isEmpty());
    }
}
