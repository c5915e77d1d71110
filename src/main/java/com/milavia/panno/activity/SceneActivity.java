/*
 * Shows one scene's actions as a sectioned three-column grid of accessories grouped by room.
 * initData turns the intent's action set into a map from room name to copies of the accessories
 * involved. Each copy holds only the characteristics the scene sets, with their target values.
 * refreshUI then builds the adapter from the sorted room keys and that map. HOME events call
 * refreshUI again, which only notifies the adapter; the map is not rebuilt.
 */
package com.milavia.panno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Characteristic;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.adapter.AccessoryAllAdapter;
import com.milavia.panno.helper.ComparatorHelper;
import com.milavia.panno.model.MessageEvent;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneActivity extends BaseActivity {

    @BindView(R.id.rv_scene)
    RecyclerView sceneRv;
    @BindView(R.id.tv_scene)
    TextView sceneTv;
    AccessoryAllAdapter sceneSectionAdapter;
    /**
     * Maps room name to accessory copies. keys holds the same room names for section order, and
     * the adapter reads both by reference.
     */
    Map<String, List<Accessory>> accessoriesMap = new HashMap<>();
    List<String> keys = new ArrayList<>();
    ActionSet actionSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndBindButterKnife(R.layout.activity_scene);
        initData();
        refreshUI();
    }

    // Groups the scene's target accessories by room, merging actions on the same accessory.
    private void initData() {
        // The action set is read and iterated directly, so the intent must carry it.
        actionSet = (ActionSet) this.getIntent().getSerializableExtra("actionSet");
        for (ActionSet.Action action : actionSet.actions) {
            // Actions whose accessory homeManager cannot find are skipped.
            Accessory accessory = MainApp.homeManager.getAccessory(action.deviceId, action.serialId);
            if (accessory != null) {
                // The first accessory seen in a room creates that room's list and adds the room to
                // keys, so keys never holds a duplicate.
                if (!accessoriesMap.containsKey(accessory.room)) {
                    ArrayList<Accessory> accessories = new ArrayList<>();
                    accessoriesMap.put(accessory.room, accessories);
                    keys.add(accessory.room);
                }

                List<Accessory> accessories = accessoriesMap.get(accessory.room);
                Accessory ac = null;
                // Matches on deviceId and serilId. For example, two actions on the same device and
                // serial, one for power and one for brightness, end up as one copy with two
                // characteristics.
                for (Accessory a : accessories) {
                    if (a.deviceId.equals(accessory.deviceId) && a.serilId.equals(accessory.serilId)) {
                        ac = a;
                        break;
                    }
                }
                if (ac == null) {
                    // A new Accessory is filled in, so the scene's target values never go into the
                    // accessory object held by homeManager.
                    ac = new Accessory();
                    ac.deviceId = accessory.deviceId;
                    ac.isBridged = accessory.isBridged;
                    ac.model = accessory.model;
                    ac.serilId = accessory.serilId;
                    ac.home = accessory.home;
                    ac.room = accessory.room;
                    ac.name = accessory.name;
                    ac.characteristics = new ArrayList<>();
                    Characteristic characteristic = new Characteristic();
                    characteristic.characteristicType = action.characteristic.characteristicType;
                    // The characteristic's value is the scene's target value, not the device's
                    // current state.
                    characteristic.value = action.targetValue;
                    ac.characteristics.add(characteristic);
                    accessories.add(ac);
                } else {
                    Characteristic characteristic = new Characteristic();
                    characteristic.characteristicType = action.characteristic.characteristicType;
                    characteristic.value = action.targetValue;
                    ac.characteristics.add(characteristic);
                }


            }
        }

        // Sections are ordered by sorting the room names, then each room's accessories are sorted,
        // both with ComparatorHelper comparators.
        Collections.sort(keys, new ComparatorHelper.StringComparator());

        for (String key : keys) {
            List<Accessory> accessories = accessoriesMap.get(key);
            Collections.sort(accessories, new ComparatorHelper.AccessoryComparator());
        }

    }

    private void refreshUI() {

        // Nothing is drawn when no action set is present.
        if (actionSet != null) {
            sceneTv.setText(actionSet.name);

            if (sceneSectionAdapter == null) {
                // The adapter keeps references to keys and accessoriesMap, so later changes to
                // them show up after notifyDataSetChanged.
                sceneSectionAdapter = new AccessoryAllAdapter(SceneActivity.this, keys, accessoriesMap ,true);
                sceneRv.setAdapter(sceneSectionAdapter);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                // SectionedSpanSizeLookup decides each grid cell's span from the adapter's
                // sections.
                gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(sceneSectionAdapter, gridLayoutManager));
                sceneRv.setLayoutManager(gridLayoutManager);
            } else {
                sceneSectionAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.btn_back,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only HOME events trigger a redraw, and that redraw reuses the data built in onCreate.
        if (event.type == MessageEvent.MessageEventType.HOME) {
            refreshUI();
        }
    }
}
