/*
 * Checks the scene helpers in ActionSetHelper against hand-built scenes and rooms. It tests
 * whether a scene is shown and whether it is on for a list of accessories, and how one scene is
 * split into a message and a scene name per panel. The local scene builder and the acc builder
 * from CharacterHelperTest fill only the fields set here, so those are the only ones the helpers
 * can read.
 */
package com.milavia.panno.helper;

import static com.milavia.panno.helper.ActionSetHelper.*;
import static com.milavia.panno.helper.CharacterHelperTest.acc;
import static org.junit.Assert.*;

import com.milavia.homekit.*;
import com.milavia.panno.mqtt.MqttMessage;

import org.junit.Test;

import java.util.*;

public class ActionSetHelperTest {
    /** kv = deviceId, serial, devName, charId, target, ... */
    static ActionSet scene(String name, String... kv) {
        ActionSet s = new ActionSet();
        s.name = name;
        for (int i = 0; i < kv.length; i += 5) {
            ActionSet.Action a = new ActionSet.Action();
            a.deviceId = kv[i]; a.serialId = kv[i + 1]; a.devName = kv[i + 2];
            a.characteristic = new Characteristic();
            a.characteristic.characteristicType = kv[i + 3];
            a.targetValue = kv[i + 4];
            s.actions.add(a);
        }
        return s;
    }

    @Test
    public void showAndOnMatchDeviceSerialAndName() {
        List<Accessory> room = Arrays.asList(acc("P1/1/Lamp", "100", "100", "1", "101", "80"),
                acc("P1/2/Fan", "103", "300", "0"));
        ActionSet s = scene("Read", "P1", "1", "Lamp", "100", "1", "P1", "1", "Lamp", "101", "80");
        assertTrue(isSceneShow(s, room));
        assertTrue(isSceneOn(s, room));
        // Neither action matches a room accessory: the first has the right device and serial but
        // the name Lamp2, and the second names serial 3, which the room lacks.
        assertFalse(isSceneShow(scene("x", "P1", "1", "Lamp2", "100", "1", "P1", "3", "Lamp", "100", "1"), room));
        assertFalse(isSceneShow(scene("x"), room) || isSceneOn(scene("x"), room));
        assertFalse(isSceneShow(s, null) || isSceneOn(s, Collections.<Accessory>emptyList()));
        // Changing characteristic 101 from 80 to 60 makes the second target miss, so the same
        // scene is no longer on.
        room.get(0).characteristics.get(1).value = "60";
        assertFalse(isSceneOn(s, room));
        // targets of devices that are not here are not checked
        assertTrue(isSceneOn(scene("y", "P1", "2", "Fan", "300", "0", "P9", "1", "Gone", "100", "1"), room));
    }

    @Test
    public void sceneBecomesOneObjlMessagePerPanel() {
        // Three actions on two panels: P1 gets its two devs in action order (serials 1 and 2) and
        // P2 gets one, hence two messages.
        ActionSet s = scene("Night", "P1", "1", "a", "100", "0", "P2", "4", "b", "300", "1", "P1", "2", "c", "601", "30");
        HashMap<String, MqttMessage> m = getDevMessagesByActionSet(s);
        assertEquals(2, m.size());
        MqttMessage p1 = m.get("P1");
        assertEquals("objl", p1.type);
        // Only the length of time is checked, not its content.
        assertEquals(19, p1.time.length());
        assertEquals("1/100/0 2/601/30", p1.devs.get(0).serialid + "/" + p1.devs.get(0).char_id + "/" + p1.devs.get(0).char_value
                + " " + p1.devs.get(1).serialid + "/" + p1.devs.get(1).char_id + "/" + p1.devs.get(1).char_value);
        // The names map is keyed by panel too, one entry per panel the scene touches.
        HashMap<String, String> names = getSceneNamesByActionSet(s);
        assertEquals(2, names.size());
        assertEquals("Night", names.get("P2"));
    }
}
