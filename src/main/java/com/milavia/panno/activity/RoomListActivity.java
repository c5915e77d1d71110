/*
 * Shows one room of a home: a list of the home's rooms, a grid of the selected room's accessories
 * with temperature and humidity readouts, and a horizontal row of scenes that fit those
 * accessories. The home and an optional starting room arrive as serializable intent extras. The
 * rooms, accessories and scenes themselves are read from MainApp.homeManager. Selecting a room
 * reloads the data with refreshAccessoryData and redraws with refreshAccessoriesUI. Taps switch
 * devices or run scenes over MQTT, and long presses open detail screens. Pull-to-refresh starts a
 * sync whose HOME event rebuilds the screen, while ACCESSORY events only reload and redraw the
 * current room.
 */
package com.milavia.panno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.homekit.Accessory;
import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Home;
import com.milavia.homekit.Room;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.adapter.AccessoryGridAdapter;
import com.milavia.panno.adapter.RoomListAdapter;
import com.milavia.panno.adapter.SceneListAdapter;
import com.milavia.panno.helper.ActionSetHelper;
import com.milavia.panno.helper.CharacterHelper;
import com.milavia.panno.http.EnnoSyncData;
import com.milavia.panno.model.DevType;
import com.milavia.panno.model.MessageEvent;
import com.milavia.panno.mqtt.MqttUtil;
import com.milavia.panno.util.AnimUtil;
import com.milavia.panno.view.MesureGridView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomListActivity extends BaseActivity {
    @BindView(R.id.lv_room)
    ListView roomLv;
    @BindView(R.id.gv_accessory)
    MesureGridView accessoryGv;
    @BindView(R.id.rl_data)
    TwinklingRefreshLayout dataRl;
    @BindView(R.id.tv_room)
    TextView roomTv;
    @BindView(R.id.tv_temp)
    TextView tempTv;
    @BindView(R.id.tv_hum)
    TextView humTv;
    @BindView(R.id.tv_aqi)
    TextView aqiTv;
    @BindView(R.id.tv_tvoc)
    TextView tvocTv;
    @BindView(R.id.tv_scene)
    TextView sceneTv;
    @BindView(R.id.lv_scene)
    RecyclerView sceneLv;

    private RoomListAdapter roomListAdapter;
    private AccessoryGridAdapter accessoryGridAdapter;
    private SceneListAdapter sceneListAdapter;

    /**
     * The same list is handed to roomListAdapter, and the room click handler indexes into it, so
     * the two must stay in step.
     */
    private List<Room> rooms;

    private Home home;
    /**
     * The selected room. onCreate closes the screen if none can be chosen, so later methods read
     * room.name without a null check.
     */
    private Room room;
    /**
     * Replaced by a new list on every refreshAccessoryData call. The grid's tap and long-press
     * handlers index into it by position.
     */
    private List<Accessory> accessories;
    private List<ActionSet> actionSets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndBindButterKnife(R.layout.activity_room_list);
        initData();
        // With no room to show the screen closes, as it does when a HOME event leaves no rooms.
        if (room == null) {
            finish();
            return;
        }
        initUI();
        refreshAccessoriesUI();


    }

    /**
     * The home extra is required, because its name is read directly. The room list comes from
     * homeManager by that name, not from the extra.
     */
    private void initData() {
        Intent intent = getIntent();
        home = (Home) intent.getSerializableExtra("home");
        rooms = MainApp.homeManager.getHome(home.name).rooms;
        room = (Room) intent.getSerializableExtra("room");
        // With no room extra and rooms [A, B], room A is selected. With no rooms, room stays null
        // and onCreate finishes.
        if (room == null && rooms.size() > 0) {
            room = rooms.get(0);
        }
        refreshAccessoryData();

    }

    /**
     * Runs from onCreate and again after each HOME event. Adapters and their listeners are created
     * on the first call only; later calls just pass in the current lists.
     */
    public void initUI() {
        dataRl.setEnableLoadmore(false);
        dataRl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The refresh indicator is not stopped here. It stops when the resulting HOME
                // event arrives and onMessageEvent calls finishRefreshing.
                new EnnoSyncData().start(true);
            }
        });

        if (roomListAdapter == null) {
            roomListAdapter = new RoomListAdapter(this, rooms, 0);
            roomLv.setAdapter(roomListAdapter);
            roomLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    room = rooms.get(position);
                    roomListAdapter.setSelectedIndex(position);

                    refreshAccessoryData();
                    refreshAccessoriesUI();


                }
            });

        } else {
            roomListAdapter.setRooms(rooms);

        }
        // Marks the current room, which may differ after a HOME rebuild has fallen back to the
        // first room.
        roomListAdapter.setSelectedRoom(room);

        if (accessoryGridAdapter == null) {
            accessoryGridAdapter = new AccessoryGridAdapter(this, accessories);
            accessoryGv.setAdapter(accessoryGridAdapter);

            accessoryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The touch animation plays on every tap, sensors included, and the end
                    // callback clears it from the view.
                    Animation accessoryTouchOnAnim = AnimUtil.getAccessoryTouchOnAnim();
                    accessoryTouchOnAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    view.startAnimation(accessoryTouchOnAnim);

                    final Accessory accessory = accessories.get(position);
                    // Sensors are not switchable; shades toggle their position, everything else its power state.
                    if (!DevType.DEV_P2.isEqual(accessory.model) &&
                            !DevType.DEV_TYPE_P2_TEMP_SENSOR.isEqual(accessory.model) &&
                            !DevType.DEV_TYPE_P2_HUMIDITY_SENSOR.isEqual(accessory.model) &&
                            !DevType.DEV_TYPE_P2_AIR_QUALITY_SENSOR.isEqual(accessory.model) &&
                            !DevType.DEV_TYPE_P2_LIGHT_SENSOR.isEqual(accessory.model)) {
                        // Worked cases: a shade whose power state reads true is sent progress 0
                        // and one reading false is sent 100; any other switchable device reading
                        // true is sent false.
                        boolean powerState = CharacterHelper.getPowerState(accessory);
                        if (DevType.DEV_RS485_SHADES.isEqual(accessory.model)) {
                            MqttUtil.changeProgress(accessory, powerState ? 0f : 100f);
                        } else {
                            MqttUtil.changePowerState(accessory, !powerState);
                        }

                    }
                }
            });
            accessoryGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    Accessory accessory = accessories.get(position);
                    Intent intent = new Intent(RoomListActivity.this, AccessoryActivity.class);
                    intent.putExtra("accessory", accessory);
                    startActivity(intent);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire for it.
                    return true;
                }
            });
        } else {
            accessoryGridAdapter.setAccessories(accessories);
        }

        if (sceneListAdapter == null) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            // Scenes are laid out in a single horizontal row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sceneLv.setLayoutManager(linearLayoutManager);
            sceneListAdapter = new SceneListAdapter(this, actionSets, accessories);
            sceneLv.setAdapter(sceneListAdapter);

            sceneListAdapter.setOnItemClickListener(new SceneListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ActionSet actionSet = actionSets.get(position);
                    // A tap runs the scene by sending the whole action set over MQTT. A long press
                    // opens SceneActivity to show its actions.
                    MainApp.mqttClient.sendMessageOfActionSet(actionSet);
                }

                @Override
                public void onItemLongClick(int position) {
                    ActionSet actionSet = actionSets.get(position);
                    Intent intent = new Intent(RoomListActivity.this, SceneActivity.class);
                    intent.putExtra("actionSet", actionSet);
                    startActivity(intent);
                }
            });

        } else {
            // Passes the accessories along with the scenes so the adapter can work from the same
            // set the scenes were filtered against.
            sceneListAdapter.setDatas(actionSets, accessories);
        }
    }

    /**
     * Picks accessories at the narrowest scope available: home and room, else the whole home, else
     * every accessory in homeManager. Scenes are always taken from the primary home, not from the
     * home field, and kept only when ActionSetHelper.isSceneShow accepts them for these
     * accessories. Both lists are new references, so the adapters must be handed them again, which
     * refreshAccessoriesUI does.
     */
    private void refreshAccessoryData() {
        accessories = new ArrayList<>();
        actionSets = new ArrayList<>();
        if (room != null && home != null) {
            accessories = MainApp.homeManager.getAccessoriesByHomeAndRoom(home.name, room.name);

        } else if (home != null) {
            accessories = MainApp.homeManager.getAccessoriesByHome(home.name);
        } else {
            accessories = MainApp.homeManager.accessories;
        }

        for (ActionSet actionSet : MainApp.homeManager.primaryHome.actionSets) {
            if (ActionSetHelper.isSceneShow(actionSet, accessories)) {
                actionSets.add(actionSet);
            }
        }
    }

    /**
     * Needs room to be set and the adapters built by initUI. Air quality and TVOC always show
     * "--". The scene row and its title are hidden when no scene qualifies.
     */
    private void refreshAccessoriesUI() {
        roomTv.setText(room.name);
        tempTv.setText(CharacterHelper.getTempShowStr(accessories));
        humTv.setText(CharacterHelper.getHumShowStr(accessories));
        aqiTv.setText("--");
        tvocTv.setText("--");

        accessoryGridAdapter.setAccessories(accessories);


        if (actionSets.size() > 0) {
            sceneLv.setVisibility(View.VISIBLE);
            sceneTv.setVisibility(View.VISIBLE);
            sceneListAdapter.setDatas(actionSets, accessories);
        } else {
            sceneLv.setVisibility(View.GONE);
            sceneTv.setVisibility(View.GONE);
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
        // Accessory changes keep the same room and only reload its data and redraw.
        if (event.type == MessageEvent.MessageEventType.ACCESSORY) {
            refreshAccessoryData();
            refreshAccessoriesUI();
        } else if (event.type == MessageEvent.MessageEventType.HOME) {
            // A HOME event is what ends the pull-to-refresh started in initUI.
            dataRl.finishRefreshing();
            // The home is re-fetched by name. If it has disappeared from homeManager, the screen
            // closes.
            home = MainApp.homeManager.getHome(home.name);
            if (home == null) {
                finish();
            } else {

                rooms = home.rooms;
                // Keeps the previously selected room by name when it still exists. Otherwise the
                // first remaining room is used, and with no rooms the screen closes.
                room = home.getRoomByName(room.name);

                if (room == null && rooms.size() > 0) {
                    room = rooms.get(0);
                }
                if (room == null) {

                    finish();
                    return;
                }
                // initUI hands the adapters the old accessory lists first. refreshAccessoryData
                // and refreshAccessoriesUI then replace them with the new data.
                initUI();
                refreshAccessoryData();
                refreshAccessoriesUI();
            }


        }
    }


}
