package com.milavia.homekit;

import com.milavia.panno.helper.ComparatorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 管理所有家庭、房间、场景和设备
 */
public class HomeManager {
    public List<Home> homes = new ArrayList<>();
    public Home primaryHome;
    public List<Accessory> accessories = new ArrayList<>();

    /**
     * @return a new list of the accessories in this home, in accessories order
     */
    public List<Accessory> getAccessoriesByHome(String homeName) {
        List<Accessory> result = new ArrayList<>();
        for (Accessory accessory : accessories) {
            if (homeName.equals(accessory.home)) {
                result.add(accessory);
            }
        }
        return result;
    }

    /**
     * @return a new list of the accessories in this home and room, in accessories order
     */
    public List<Accessory> getAccessoriesByHomeAndRoom(String homeName, String roomName) {
        List<Accessory> result = new ArrayList<>();
        for (Accessory accessory : accessories) {
            if (homeName.equals(accessory.home) && roomName.equals(accessory.room)) {
                result.add(accessory);
            }
        }
        return result;
    }

    /**
     * @return the home with this name, or null when it is gone
     */
    public Home getHome(String name) {
        for (Home home : homes) {
            if (home.name.equals(name)) {
                return home;
            }
        }
        return null;
    }

    /**
     * @return the accessory with this deviceId and serial id, or null when there is none
     */
    public Accessory getAccessory(String deviceId, String serialId) {
        for (Accessory accessory : accessories) {
            if (accessory.deviceId.equals(deviceId) && accessory.serilId.equals(serialId)) {
                return accessory;
            }
        }
        return null;
    }

    public void updatePrimaryHome(Home home) {
        this.primaryHome = home;
    }

    /**
     * Replaces the accessories and rebuilds homes, rooms and scenes from them.
     * Homes follow the order in which they first appear among the accessories; rooms are sorted
     * with RoomComparator and scenes with ActionSetComparator. The primary home is the one named
     * primaryHomeName, else the first home, else null.
     */
    public void refresh(List<Accessory> accessories, List<ActionSet> actionSets, String primaryHomeName) {
        this.accessories = accessories;
        this.homes = new ArrayList<>();
        for (Accessory accessory : accessories) {
            Home home = getHome(accessory.home);
            if (home == null) {
                home = new Home();
                home.name = accessory.home;
                homes.add(home);
            }
            if (home.getRoomByName(accessory.room) == null) {
                Room room = new Room();
                room.name = accessory.room;
                home.rooms.add(room);
            }
        }

        for (ActionSet actionSet : actionSets) {
            Home home = getHome(actionSet.homeName);
            if (home != null) {
                home.actionSets.add(actionSet);
            }
        }

        for (Home home : homes) {
            Collections.sort(home.rooms, new ComparatorHelper.RoomComparator());
            Collections.sort(home.actionSets, new ComparatorHelper.ActionSetComparator());
        }

        primaryHome = getHome(primaryHomeName);
        if (primaryHome == null && homes.size() > 0) {
            primaryHome = homes.get(0);
        }
    }
}
