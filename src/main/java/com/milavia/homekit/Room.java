/*
 * Holds a room, which is identified only by its name.
 */
package com.milavia.homekit;

import java.io.Serializable;

/**
 * 房间
 */
public class Room implements Serializable {
    public String name = "";
}
