/*
 * Builds the home screen's main content panel from the primary home in MainApp.homeManager: a grid
 * of rooms, a paged strip of scenes with dot indicators, and a placeholder for the logged-out
 * state. The constructor inflates and binds the layout, loads data, creates the adapters, attaches
 * listeners once and then shows either the home's data or the placeholder. refreshAll repeats
 * these steps except listener setup. initView must run before refreshView, because refreshView
 * reads the scene pager's adapter. Room taps open the room screen, long presses send light
 * messages over MQTT, and the scene panel is opened or closed with paired animations.
 */
package com.milavia.panno.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milavia.homekit.ActionSet;
import com.milavia.homekit.Home;
import com.milavia.homekit.Room;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.AccessoryMoreActivity;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.activity.LoginActivity;
import com.milavia.panno.activity.RoomListActivity;
import com.milavia.panno.adapter.RoomGridAdapter;
import com.milavia.panno.adapter.ScenePagerAdapter;
import com.milavia.panno.helper.AccessoryHelper;
import com.milavia.panno.helper.AccountHelper;
import com.milavia.panno.mqtt.MqttMessage;
import com.milavia.panno.util.AnimUtil;
import com.milavia.panno.view.SceneView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeContentViewHolder {

    //布局文件及其控件
    public View contentView;
    @BindView(R.id.ll_main)
    LinearLayout mainLl;
    @BindView(R.id.sv_content)
    ScrollView contentSv;
    @BindView(R.id.ll_unlogin)
    LinearLayout unloginLl;
    @BindView(R.id.tv_home)
    TextView homeTv;
    @BindView(R.id.btn_more)
    ImageButton moreBtn;
    @BindView(R.id.tv_detail)
    TextView detailTv;
    @BindView(R.id.tv_more)
    TextView moreTv;
    @BindView(R.id.gv_room)
    GridView roomGv;
    @BindView(R.id.ll_scene)
    LinearLayout sceneLl;
    @BindView(R.id.tv_scene)
    TextView sceneTv;
    @BindView(R.id.vp_scene)
    ViewPager sceneVp;
    @BindView(R.id.ll_indicator)
    LinearLayout indicatorLl;

    /**
     * Recreated on every initView call, while the room adapter is reused.
     */
    ScenePagerAdapter scenePagerAdapter;
    RoomGridAdapter roomGridAdapter;

    /**
     * Index of the selected scene page; it survives refreshAll so refreshView can return the pager
     * to the same page when that page still exists.
     */
    int currentScenePage = 0;

    //外部依赖对象
    private HomeActivity homeActivity;
    //数据变量
    private Home home;
    /**
     * Both lists start empty so the adapters have a list even with no primary home; initData then
     * assigns the home's own list objects to these fields.
     */
    private List<Room> rooms = new ArrayList<>();
    private List<ActionSet> actionSets = new ArrayList<>();

    public HomeContentViewHolder(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        // Inflated with a null parent, so the root's layout params take effect only once
        // contentView is attached to a parent.
        this.contentView = LayoutInflater.from(homeActivity).inflate(R.layout.view_slide_content, null);
        // Views must be bound before initView, which sets adapters on roomGv and sceneVp.
        ButterKnife.bind(this, contentView);
        initData();
        initView();
        // Listeners are attached only here, not in refreshAll, so repeated refreshes do not stack
        // extra page-change listeners on the pager.
        setListener();
        refreshView();
    }

    /**
     * Re-reads the primary home and rebuilds the adapters and visible state, relying on the
     * listeners already attached in the constructor.
     */
    public void refreshAll() {
        initData();
        initView();
        refreshView();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // With no primary home, rooms and actionSets keep whatever they held before, and
        // refreshView shows the placeholder instead.
        home = MainApp.homeManager.primaryHome;
        if (home != null) {
            rooms = MainApp.homeManager.primaryHome.rooms;
            actionSets = MainApp.homeManager.primaryHome.actionSets;
        }
    }

    private void initView() {
        // The room adapter is created once and afterwards only handed the new list; the scene
        // adapter is rebuilt each time because getSceneViews also rebuilds the indicator dots.
        if (roomGridAdapter == null) {
            roomGridAdapter = new RoomGridAdapter(homeActivity, rooms);
            roomGv.setAdapter(roomGridAdapter);
        } else {
            roomGridAdapter.setRooms(rooms);
        }
        scenePagerAdapter = new ScenePagerAdapter(homeActivity, getSceneViews());
        sceneVp.setAdapter(scenePagerAdapter);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        roomGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // rooms is read at tap time, so the position maps into the latest list; the home
                // extra comes from homeManager rather than the home field.
                Intent intent = new Intent(homeActivity, RoomListActivity.class);
                intent.putExtra("home", MainApp.homeManager.primaryHome);
                intent.putExtra("room", rooms.get(position));
                homeActivity.startActivity(intent);
            }
        });
        roomGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Animates the pressed cell, then takes this room's accessories in the current
                // home, keeps the light ones, turns them into MQTT device messages grouped under
                // string keys and sends them all in one call.
                roomGridAdapter.startAnim(view);
                HashMap<String, List<MqttMessage.MqttDevMessage>> mqttDevMessages = AccessoryHelper.getLightDevMessagesByAccessories(
                        AccessoryHelper.getLightAccessories(
                                MainApp.homeManager.getAccessoriesByHomeAndRoom(home.name, rooms.get(position).name)));
                MainApp.mqttClient.sendMessagesToPanno(mqttDevMessages);
                // Returning true consumes the long press, so the item click listener does not also
                // open the room screen.
                return true;
            }
        });
        sceneVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // Stored so a later refreshView can restore this page.
                currentScenePage = page;
                setDotState(currentScenePage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置viewPage指示器的样式
     *
     * @param currentPage 当前页
     */
    private void setDotState(int currentPage) {
        // Each indicator child is a dot layout added by getSceneViews; its first child gets the
        // open drawable when its index equals currentPage and the closed one otherwise, e.g.
        // currentPage 1 with three dots gives closed, open, closed.
        for (int i = 0; i < indicatorLl.getChildCount(); i++) {
            if (currentPage == i) {
                LinearLayout linearLayout = (LinearLayout) indicatorLl.getChildAt(i);
                linearLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_dot_open);
            } else {
                LinearLayout linearLayout = (LinearLayout) indicatorLl.getChildAt(i);
                linearLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_dot_close);
            }
        }
    }

    /**
     * 依据登录状态刷新界面
     */
    private void refreshView() {
        // A non-null primary home is treated as logged in.
        if (home != null) {
            //登录了
            unloginLl.setVisibility(View.GONE);
            contentSv.setVisibility(View.VISIBLE);
            moreBtn.setVisibility(View.VISIBLE);
            //显示数据
            homeTv.setText(home.name);
            String detail = AccessoryHelper.getAccessoriesTextDetail(MainApp.homeManager.getAccessoriesByHome(home.name));
            detailTv.setText(detail);
            sceneTv.setText(home.name + "  " + homeActivity.getString(R.string.scene));
            // The saved page is restored only if it still exists: with currentScenePage 2 and
            // scenes cut to 5 (two pages), 2 < 2 fails and the pager keeps the state the new
            // adapter gave it, with dot 0 lit by getSceneViews.
            if (currentScenePage < sceneVp.getAdapter().getCount()) {
                sceneVp.setCurrentItem(currentScenePage);
                setDotState(currentScenePage);
            }
        } else {
            //没登录
            unloginLl.setVisibility(View.VISIBLE);
            contentSv.setVisibility(View.GONE);
            moreBtn.setVisibility(View.GONE);
            homeTv.setText(homeActivity.getString(R.string.login_hint));
            // Every time the placeholder is shown, a login attempt is started from stored
            // credentials.
            autoLogin();
        }
    }

    /**
     * 按规则自动登录
     */
    public void autoLogin() {
        //先用账号登录
        String userName = MainApp.spHelper.getString("STR_USER_NAME", "");
        String userPwd = MainApp.spHelper.getString("STR_USER_PWD", "");
        // Stored account name and password take priority; only when either is empty does it fall
        // back to a stored user id, and with neither no login is attempted.
        if (!userName.equals("") && !userPwd.equals("")) {
            //有账号记录，则直接用账号登录
            AccountHelper.loginByAccount(userName, userPwd, homeActivity);
        } else {
            //没有账号记录，则获取用户id,直接登录
            String userId = MainApp.spHelper.getString("STR_USER_ID", "");
            if (!userId.equals("")) {
                AccountHelper.loginByAuth(userId, homeActivity);
            }
        }
    }

    /**
     * 每四个场景生成一页，并为每页添加一个指示点
     */
    private List<View> getSceneViews() {

        List<View> sceneViews = new ArrayList<>();
        // Old dots are removed first so the dot count always equals the number of pages returned.
        indicatorLl.removeAllViews();
        // Only indices divisible by four start a page, which takes up to four scenes from k to
        // k+3; e.g. 6 scenes give pages [0..3] and [4,5] and two dots. With no scenes the list is
        // empty and no dots are added.
        for (int k = 0; k < actionSets.size(); k++) {
            List<ActionSet> tmpSceneList = new ArrayList<>();
            if (k % 4 == 0) {
                SceneView sceneView = (SceneView) LayoutInflater.from(homeActivity).inflate(R.layout.view_pager_scene, null);
                sceneView.setTag(new SceneView.ViewHolder(sceneView));

                if (actionSets.size() > k) {
                    tmpSceneList.add(actionSets.get(k));//0 4 8 12
                }
                if (actionSets.size() > k + 1) {
                    tmpSceneList.add(actionSets.get(k + 1));//1 5 9
                }
                if (actionSets.size() > k + 2) {
                    tmpSceneList.add(actionSets.get(k + 2));//2 6 10
                }
                if (actionSets.size() > k + 3) {
                    tmpSceneList.add(actionSets.get(k + 3));//3 7 11
                }


                sceneView.setActionSets(tmpSceneList);
                sceneViews.add(sceneView);
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(homeActivity).inflate(R.layout.view_pager_dot, null);
                indicatorLl.addView(linearLayout);
            }
        }
        // Lights the first dot to match a freshly set pager; refreshView may then move both to
        // currentScenePage.
        setDotState(0);
        return sceneViews;
    }


    @OnClick({R.id.btn_set, R.id.btn_login, R.id.ll_unlogin, R.id.btn_more, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:   //登录
                // The login button starts the activity's scan flow, while tapping the placeholder
                // area opens the login screen and waits for its result.
                homeActivity.startScan();
                break;
            case R.id.ll_unlogin:   //未登录区域，打开登录页
                homeActivity.startActivityForResult(new Intent(homeActivity, LoginActivity.class), HomeActivity.REQUEST_CODE_LOGIN);
                break;
            case R.id.tv_more: //更多按钮
                homeActivity.startActivity(new Intent(homeActivity, AccessoryMoreActivity.class));
                break;
            case R.id.tv_home:  //展开侧边栏
            case R.id.btn_set:  //展开侧边栏
                homeActivity.slidingMenu.showMenu();
                break;
            case R.id.btn_more:   //展开场景
                // The panel's visibility picks the direction; it changes only in the scale
                // animation's end callback, so a tap while an animation runs still sees the state
                // from before that animation.
                if (sceneLl.getVisibility() == View.GONE) {
                    TranslateAnimation downAnim = AnimUtil.getHomeContentDownAnim();
                    downAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Removes the finished translate from mainLl so it no longer holds an
                            // animation.
                            mainLl.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mainLl.startAnimation(downAnim);

                    ScaleAnimation sceneOnAnim = AnimUtil.getHomeSceneOnAnim();
                    sceneOnAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            sceneLl.clearAnimation();
                            // Made visible only after the scale-in ends.
                            sceneLl.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    sceneLl.startAnimation(sceneOnAnim);
                } else {  //关闭场景
                    TranslateAnimation upAnim = AnimUtil.getHomeContentUpAnim();
                    upAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mainLl.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mainLl.startAnimation(upAnim);

                    ScaleAnimation sceneOffAnim = AnimUtil.getHomeSceneOffAnim();
                    sceneOffAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            sceneLl.clearAnimation();
                            // Hidden only after the scale-out ends, so the closing animation stays
                            // on screen until it finishes.
                            sceneLl.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    sceneLl.startAnimation(sceneOffAnim);
                }
                break;
        }
    }
}
