package com.milavia.homekit;

import static com.milavia.panno.helper.CharacterHelperTest.acc;
import static org.junit.Assert.*;

import static com.milavia.homekit.ActionSet.HMActionSetType.*;

import com.milavia.homekit.ActionSet.HMActionSetType;

import org.junit.Test;

import java.util.*;

public class HomeManagerTest {
    @Test
    public void refreshBuildsHomesRoomsScenesAndPicksPrimary() {
        HomeManager hm = new HomeManager();
        List<ActionSet> none = new ArrayList<>();
        List<Accessory> accs = Arrays.asList(acc("P1/1/a/B/卧室", "100"), acc("P1/2/b/A/客厅", "100"),
                acc("P1/3/c/B/厨房", "100"), acc("P1/4/d/B/卧室", "103"), acc("P2/1/e/B/书房", "100"));
        hm.refresh(accs, Arrays.asList(scene("s1", "B", HMActionSetTypeUserDefined),
                scene("s2", "Z", HMActionSetTypeSleep),
                scene("s3", "B", HMActionSetTypeWakeUp)), "A");
        assertSame(accs, hm.accessories);
        assertEquals(2, hm.homes.size());
        Home b = hm.homes.get(0);
        assertEquals("B", b.name);
        List<String> rooms = new ArrayList<>();
        for (Room r : b.rooms) rooms.add(r.name);
        assertEquals(Arrays.asList("厨房", "书房", "卧室"), rooms);
        assertEquals("s3 s1", b.actionSets.get(0).name + " " + b.actionSets.get(1).name);
        assertTrue(hm.getHome("A").actionSets.isEmpty());
        assertSame(hm.getHome("A"), hm.primaryHome);

        hm.refresh(Arrays.asList(acc("P1/1/a/B/卧室", "100")), none, "A");
        assertNull(hm.getHome("A"));
        assertEquals("B", hm.primaryHome.name);
        hm.refresh(new ArrayList<>(), none, "B");
        assertNull(hm.primaryHome);
        assertTrue(hm.homes.isEmpty());
    }

    private static ActionSet scene(String name, String home, HMActionSetType type) {
        ActionSet s = new ActionSet();
        s.name = name;
        s.homeName = home;
        s.type = type;
        return s;
    }
}
