/*
 * Checks ModelHelper's conversion of server replies into the homekit types the app works with: an
 * EnnoResp.Device or EnnoResp.Panno into an Accessory, and an EnnoResp.Scene into an ActionSet.
 * The replies are parsed with Gson from compact JSON written inline.
 */
package com.milavia.panno.helper;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.milavia.homekit.*;
import com.milavia.homekit.ActionSet.HMActionSetType;
import com.milavia.panno.http.EnnoResp;

import org.junit.Test;

public class ModelHelperTest {
    /**
     * One Gson instance shared by both tests; fromJson parses leniently, which accepts the
     * unquoted keys and single quotes in the JSON below.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void devicesAndPanelsBecomeAccessories() {
        Accessory a = ModelHelper.getAccessoryByDevice(GSON.fromJson("{devName:'Lamp',deviceId:'P1',serialid:'3',"
                + "roomName:'R',homeName:'H',devType:'106',chars:[{charId:'600',charValue:'1'},{charId:'601',charValue:'40'}]}",
                EnnoResp.Device.class));
        // The device's serialid lands in serilId and devType in model, and a device comes out not
        // bridged.
        assertEquals("Lamp P1 3 R H 106 false", a.name + " " + a.deviceId + " " + a.serilId + " " + a.room + " "
                + a.home + " " + a.model + " " + a.isBridged);
        // Characteristics keep the order of chars, so index 1 is the second entry.
        assertEquals("601=40", a.characteristics.get(1).characteristicType + "=" + a.characteristics.get(1).value);
        String panno = "{pannoName:'Hall',deviceId:'P2',pannoType:'%s'}";
        Accessory p = ModelHelper.getAccessoryByPanno(GSON.fromJson(String.format(panno, "p2"), EnnoResp.Panno.class));
        // Panel type p2 gives model 108, bridged, with an empty serial and no characteristics; the
        // double space in the expected text is that empty serial.
        assertEquals("Hall P2  108 true 0", p.name + " " + p.deviceId + " " + p.serilId + " " + p.model + " "
                + p.isBridged + " " + p.characteristics.size());
        // Panel type p1 gives an empty model.
        assertEquals("", ModelHelper.getAccessoryByPanno(GSON.fromJson(String.format(panno, "p1"), EnnoResp.Panno.class)).model);
    }

    @Test
    public void sceneBecomesOneActionPerCharacteristic() {
        EnnoResp.Scene sc = new EnnoResp.Scene();
        sc.name = "Night";
        sc.homeName = "H";
        sc.type = "";
        // devs is a JSON string inside the scene; three chars on P1 and one on P2 give four
        // actions, one per characteristic.
        sc.devs = "[{devName:'Lamp',deviceId:'P1',serialid:'1',chars:[{charId:'100',charValue:'1'},"
                + "{charId:'101',charValue:'80'},{charId:'105',charValue:'300'}]},"
                + "{devName:'AC',deviceId:'P2',serialid:'7',chars:[{charId:'300',charValue:'0'}]}]";
        ActionSet s = ModelHelper.getActionSetByScene(sc);
        // An empty type becomes HMActionSetTypeUserDefined, while the name of a constant, set
        // further down, selects that constant.
        assertEquals("Night H " + HMActionSetType.HMActionSetTypeUserDefined, s.name + " " + s.homeName + " " + s.type);
        assertEquals(4, s.actions.size());
        ActionSet.Action a = s.actions.get(3);
        // The trailing space shows the action's characteristic has an empty value: charValue goes
        // to targetValue only.
        assertEquals("P2 7 AC 300 0 ", a.deviceId + " " + a.serialId + " " + a.devName + " "
                + a.characteristic.characteristicType + " " + a.targetValue + " " + a.characteristic.value);
        sc.type = "HMActionSetTypeSleep";
        assertEquals(HMActionSetType.HMActionSetTypeSleep, ModelHelper.getActionSetByScene(sc).type);
    }
}
