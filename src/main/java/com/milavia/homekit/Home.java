package com.milavia.homekit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 家庭：包含房间和场景
 */
public class Home implements Serializable {
    public String name = "";
    public List<Room> rooms = new ArrayList<>();
    public List<ActionSet> actionSets = new ArrayList<>();

    /**
     * @return the room with this name, or null when there is none
     */
    public Room getRoomByName(String name) {
        for (Room room : rooms) {
            if (room.name.equals(name)) {
                return room;
            }
        }
        return null;
    }
}
