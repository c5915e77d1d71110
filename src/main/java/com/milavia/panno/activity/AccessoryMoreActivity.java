/*
 * Lists every accessory of the primary home, grouped by room, in a three-column grid. A tap
 * toggles a device, and a long press opens AccessoryActivity for it. initData builds roomNames and
 * accessoriesMap once from MainApp.homeManager and sorts both. refreshUI creates the sectioned
 * adapter over these two shared collections on its first call and afterwards only calls
 * notifyDataSetChanged, so ACCESSORY events redraw the same collections without rebuilding them.
 */
package com.milavia.panno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.homekit.Accessory;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.adapter.AccessoryAllAdapter;
import com.milavia.panno.helper.CharacterHelper;
import com.milavia.panno.helper.ComparatorHelper;
import com.milavia.panno.model.DevType;
import com.milavia.panno.model.MessageEvent;
import com.milavia.panno.mqtt.MqttUtil;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessoryMoreActivity extends BaseActivity {

    @BindView(R.id.rv_accessory)
    RecyclerView accessoryRv;

    /**
     * Holds one entry per distinct room, used as the section order, with accessoriesMap mapping
     * each room to its accessories.
     */
    private List<String> roomNames = new ArrayList<>();
    private Map<String, List<Accessory>> accessoriesMap = new HashMap<>();

    AccessoryAllAdapter accessorySectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndBindButterKnife(R.layout.activity_accessorymore);
        initData();
        refreshUI();
    }

    private void initData() {
        List<Accessory> accessories = MainApp.homeManager.getAccessoriesByHome(MainApp.homeManager.primaryHome.name);
        // For rooms A, B, A this gives roomNames [A, B], with two accessories under A and one
        // under B.
        for (Accessory accessory : accessories) {
            if (!accessoriesMap.containsKey(accessory.room)) {
                List<Accessory> acs = new ArrayList<>();
                accessoriesMap.put(accessory.room, acs);
                roomNames.add(accessory.room);
            }
            accessoriesMap.get(accessory.room).add(accessory);
        }

        // Rooms are ordered by StringComparator and the accessories within each room by
        // AccessoryComparator, and the adapter shows them in this order.
        Collections.sort(roomNames, new ComparatorHelper.StringComparator());
        for(String room:roomNames){
            Collections.sort(accessoriesMap.get(room), new ComparatorHelper.AccessoryComparator());
        }

    }

    private void refreshUI() {
        if (roomNames == null || accessoriesMap == null) {
            return;
        }

        // The adapter is null only on the first call, which also sets the listeners and layout
        // manager.
        if (accessorySectionAdapter == null) {
            accessorySectionAdapter = new AccessoryAllAdapter(this, roomNames, accessoriesMap,false);
            accessoryRv.setAdapter(accessorySectionAdapter);
            accessorySectionAdapter.setOnItemClickListener(new AccessoryAllAdapter.ItemClickListener() {
                @Override
                public void onItemClick(Accessory accessory) {
                    boolean powerState=CharacterHelper.getPowerState(accessory);
                    // Shades are toggled through progress rather than power: if the reported state
                    // is on, 0 is sent, and if it is off, 100 is sent.
                    if(DevType.DEV_RS485_SHADES.isEqual(accessory.model)){
                        MqttUtil.changeProgress(accessory,powerState?0:100);
                    }else {
                        MqttUtil.changePowerState(accessory, !powerState);
                    }
                }

                @Override
                public void onItemLongClick(Accessory accessory) {
                    Intent intent = new Intent(AccessoryMoreActivity.this, AccessoryActivity.class);
                    intent.putExtra("accessory", accessory);
                    startActivity(intent);
                }

            });

            // SectionedSpanSizeLookup decides, for each position, how many of the 3 columns a row
            // takes.
            GridLayoutManager glm = new GridLayoutManager(this, 3);
            glm.setSpanSizeLookup(new SectionedSpanSizeLookup(accessorySectionAdapter,glm));
            accessoryRv.setLayoutManager(glm);
        } else {
            accessorySectionAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Only ACCESSORY events refresh this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type== MessageEvent.MessageEventType.ACCESSORY) {
            refreshUI();
        }
    }
}
