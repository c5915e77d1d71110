/*
 * Checks the orders the ComparatorHelper comparators give. Accessories sort by model, scenes by
 * their HMActionSetType, plain strings by the first character of the name, and rooms by their name
 * with the empty name first.
 */
package com.milavia.panno.helper;

import static com.milavia.panno.helper.CharacterHelperTest.a;
import static org.junit.Assert.*;

import com.milavia.homekit.*;
import com.milavia.homekit.ActionSet.HMActionSetType;

import org.junit.Test;

import java.util.*;

public class ComparatorHelperTest {
    @Test
    public void accessoriesByTypeOrderScenesByTypeOrder() {
        List<Accessory> accs = new ArrayList<>();
        // Models 999 and x are not in the fixed order, and both end up last, 999 before x.
        for (String m : new String[]{"999", "107", "100", "108", "1032", "x", "103", "121", "111"}) accs.add(a(m));
        Collections.sort(accs, new ComparatorHelper.AccessoryComparator());
        List<String> models = new ArrayList<>();
        for (Accessory a : accs) models.add(a.model);
        assertEquals(Arrays.asList("108", "111", "103", "1032", "100", "107", "121", "999", "x"), models);

        // user keeps its default type; after sorting, the wake-up scene comes first, then sleep,
        // then the user-defined one.
        ActionSet sleep = new ActionSet(), wake = new ActionSet(), user = new ActionSet();
        sleep.type = HMActionSetType.HMActionSetTypeSleep;
        wake.type = HMActionSetType.HMActionSetTypeWakeUp;
        List<ActionSet> sets = new ArrayList<>(Arrays.asList(user, sleep, wake));
        Collections.sort(sets, new ComparatorHelper.ActionSetComparator());
        assertEquals(Arrays.asList(wake, sleep, user), sets);
    }

    @Test
    public void namesByPinyinOfFirstChar() {
        ComparatorHelper.StringComparator sc = new ComparatorHelper.StringComparator();
        // Only the first character decides: 客厅 and 客房 share it and compare equal, and two Latin
        // names compare 0 whatever their letters.
        assertTrue(sc.compare("厨房", "客厅") < 0);
        assertEquals(0, sc.compare("客厅", "客房"));
        assertEquals(0, sc.compare("Alpha", "Zulu"));
        ComparatorHelper.RoomComparator rc = new ComparatorHelper.RoomComparator();
        // An empty room name sorts before a named one in both argument orders.
        assertTrue(rc.compare(room(""), room("客厅")) < 0);
        assertTrue(rc.compare(room("卧室"), room("")) > 0);
    }

    private static Room room(String name) {
        Room r = new Room();
        r.name = name;
        return r;
    }
}
