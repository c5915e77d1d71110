package com.milavia.homekit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备（配件）。A device behind a panel carries the panel's deviceId and its own serilId.
 */
public class Accessory implements Serializable {
    public String name = "";
    public String deviceId = "";
    public String serilId = "";
    public String room = "";
    public String home = "";
    public String model = "";
    public boolean isBridged;
    public List<Characteristic> characteristics = new ArrayList<>();
}
