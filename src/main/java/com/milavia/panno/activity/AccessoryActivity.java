/*
 * Shows a control panel for one Accessory passed in the launching Intent under the key
 * "accessory", and turns the user's input into MqttUtil calls. onCreate reads the accessory, then
 * refreshUI fills the image, name, detail text and slider, builds the mode and level list
 * adapters, and calls showInitView and initSeekbar. Taps go through onClick and onItemClick, which
 * send commands and switch between the default controls and the mode or level list; the show
 * methods share the visibility of the slider, lists and buttons, and showContentView derives the
 * container's visibility from them. On an ACCESSORY or HOME event the accessory is looked up again
 * and the panel rebuilt, or the screen closes if it is gone.
 */
package com.milavia.panno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.homekit.Accessory;
import com.milavia.panno.R;
import com.milavia.panno.adapter.AirLevelAdapter;
import com.milavia.panno.adapter.AirModeAdapter;
import com.milavia.panno.helper.AccessoryHelper;
import com.milavia.panno.helper.CharacterHelper;
import com.milavia.panno.model.DevChar;
import com.milavia.panno.model.DevType;
import com.milavia.panno.model.MessageEvent;
import com.milavia.panno.mqtt.MqttUtil;
import com.milavia.panno.util.ResUtil;
import com.milavia.panno.view.VerticalSeekBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.btn_color)
    ImageButton colorBtn;
    @BindView(R.id.img_accessory)
    ImageView accessoryImg;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_detail)
    TextView detailTv;
    @BindView(R.id.sb_accessory)
    VerticalSeekBar accessorySb;
    @BindView(R.id.lv_mode)
    ListView modeLv;
    @BindView(R.id.lv_level)
    ListView levelLv;
    @BindView(R.id.btn_mode)
    ImageButton modeBtn;
    @BindView(R.id.btn_power)
    Button powerBtn;
    @BindView(R.id.btn_level)
    ImageButton levelBtn;
    @BindView(R.id.rl_content)
    RelativeLayout contentRl;

    /**
     * Current accessory state, replaced by a fresh lookup on each ACCESSORY or HOME event; while
     * it is null refreshUI does nothing.
     */
    public Accessory accessory;
    /**
     * Both adapters are created anew on every refreshUI, starting with selected index 0;
     * showModeView and showLevelView later select the accessory's actual mode or level.
     */
    AirModeAdapter airModeAdapter;
    AirLevelAdapter airLevelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before refreshUI, because it writes to the bound fields.
        setContentViewAndBindButterKnife(R.layout.activity_accessory);
        initData();
        refreshUI();
    }

    private void initData() {
        // Null when the Intent carries no accessory, in which case refreshUI returns without
        // filling the screen.
        accessory = (Accessory) getIntent().getSerializableExtra("accessory");
    }

    private void refreshUI() {
        if(accessory==null){
            return;
        }
        String model=accessory.model;
        // The color button is shown only when the accessory has a color temperature or DMX hue
        // characteristic; nothing in this class hides it again.
        if (CharacterHelper.getChar(accessory, DevChar.CHAR_LIGHT_COLOR_TEMP) != null ||
                CharacterHelper.getChar(accessory, DevChar.CHAR_DMX_HUE) != null) {
            colorBtn.setVisibility(View.VISIBLE);
        }

        boolean powerState = CharacterHelper.getPowerState(accessory);

        if (powerState) {
            powerBtn.setBackgroundResource(R.mipmap.devcontrl_power_on);
        } else {
            powerBtn.setBackgroundResource(R.mipmap.devcontrl_power_off);
        }
        // The image depends on both device type and power state, so the same device shows a
        // different picture when on and off.
        accessoryImg.setImageResource(ResUtil.getDevImageByType(DevType.getDevTypeByIndexStr(accessory.model), powerState));
        nameTv.setText(accessory.name);
        String progressStr = CharacterHelper.getProgressStr(accessory);
        detailTv.setText(progressStr);

        // progress is the device's real value; slideValue is that value converted to the slider's
        // own scale.
        int progress = CharacterHelper.getProgressValue(accessory);
        int slideValue = CharacterHelper.getSlideValueFromRealValue(progress, accessory);

        // For these heater, cooler and floor heating models, the slider is moved only when its
        // current position, converted back to a real value, differs from the reported value, so a
        // slider that already matches is left where it is instead of being snapped to the
        // converted position.
        if (DevType.DEV_RS485_HEATER_COOLER.isEqual(model)||
                DevType.DEV_RS485_HEATER_COOLER_INTERNAL.isEqual(model)||
                DevType.DEV_RS485_HEATER_COOLER_ABROAD.isEqual(model)||
                DevType.DEV_RS485_HEATER_FLOOR.isEqual(model)) {
            // The cast drops the fraction before the comparison below.
            int sliderRealValue = (int) CharacterHelper.getRealValueFromSlidValue(accessorySb.getProgress(), accessory);

            if (sliderRealValue != CharacterHelper.getProgressValue(accessory)) {//如果不相等,直接设置
                accessorySb.setProgress(slideValue);
            }
        } else {
            accessorySb.setProgress(slideValue);
        }

        airModeAdapter = new AirModeAdapter(this, 0);
        modeLv.setAdapter(airModeAdapter);
        modeLv.setOnItemClickListener(this);

        airLevelAdapter = new AirLevelAdapter(this, 0);
        levelLv.setAdapter(airLevelAdapter);
        levelLv.setOnItemClickListener(this);

        // Visibility is settled by showInitView before the slider is styled and given its
        // listener.
        showInitView();
        initSeekbar();
    }

    /**
     * Styles the slider and attaches its listener. A powered DMX light fills the slider with its
     * own RGB color, other powered types use the fixed seekbar color, and any accessory that is
     * off uses gray.
     */
    private void initSeekbar() {

        if (DevType.DEV_DMX_LIGHT.isEqual(accessory.model)){
            if (CharacterHelper.getPowerState(accessory)) {
                accessorySb.setSelectColor(CharacterHelper.getShowRGB(accessory));
            } else {
                accessorySb.setSelectColor(getResources().getColor(R.color.textGray));
            }
        }else{
            if (CharacterHelper.getPowerState(accessory)) {
                accessorySb.setSelectColor(getResources().getColor(R.color.seekbarFore));
            } else {
                accessorySb.setSelectColor(getResources().getColor(R.color.textGray));
            }
        }
        accessorySb.setUnSelectColor(getResources().getColor(R.color.seekbarBack));
        accessorySb.setmInnerProgressWidth(50);
        accessorySb.setThumb(R.mipmap.devcontrl_seekbar_thumb);
        accessorySb.setThumbSize(50, 50);
        accessorySb.setOrientation(LinearLayout.HORIZONTAL);
        // Dragging only updates the detail text locally; the value is sent once, in onStop, when
        // the user releases the slider.
        accessorySb.setOnSlideChangeListener(new VerticalSeekBar.SlideChangeListener() {
            @Override
            public void onStart(VerticalSeekBar slideView, int progress) {
            }

            @Override
            public void onProgress(VerticalSeekBar slideView, int progress) {
                float realValue = CharacterHelper.getRealValueFromSlidValue(progress, accessory);
                // The fraction is dropped, so 23.7 becomes "23" before customProgressStr adjusts
                // it for the model.
                String progressStr = "" + (int) realValue;

                progressStr = CharacterHelper.customProgressStr(accessory.model, progressStr);

                detailTv.setText(progressStr);


            }

            @Override
            public void onStop(VerticalSeekBar slideView, int progress) {
                float realValue = CharacterHelper.getRealValueFromSlidValue(progress, accessory);
                MqttUtil.changeProgress(accessory, realValue);
            }
        });
    }

    /**
     * Mode rows send position + 1 while level rows send the position itself, so tapping the third
     * row sends "3" as a mode but "2" as a level. Either way the panel then returns to the default
     * controls.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == modeLv) {
            airModeAdapter.setSelectedIndex(position);
            MqttUtil.changeAirMode(accessory, String.valueOf(position + 1));
        } else if (parent == levelLv) {
            airLevelAdapter.setSelectedIndex(position);
            MqttUtil.changeAirLevel(accessory, String.valueOf(position));
        }
        showInitView();
    }


    /**
     * Power toggles the reported state, ll_all closes the screen only when neither list is open
     * and otherwise just closes the open list, and color opens ColorActivity with the same
     * accessory.
     */
    @OnClick({R.id.btn_color, R.id.ll_all, R.id.btn_mode, R.id.btn_power, R.id.btn_level})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_power:
                boolean powerState = CharacterHelper.getPowerState(accessory);
                // The power button image is not changed here; it changes only when an event leads
                // to refreshUI.
                MqttUtil.changePowerState(accessory, !powerState);
                break;
            case R.id.ll_all:
                if (modeLv.getVisibility() != View.VISIBLE && levelLv.getVisibility() != View.VISIBLE) {
                    finish();
                } else {
                    showInitView();
                }
                break;
            case R.id.btn_mode:
                showModeView();
                break;
            case R.id.btn_level:
                showLevelView();
                break;
            case R.id.btn_color:
                Intent intent = new Intent(this, ColorActivity.class);
                intent.putExtra("accessory", accessory);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replaces the slider and buttons with the mode list and preselects the mode currently read
     * from the accessory.
     */
    private void showModeView() {
        modeLv.setVisibility(View.VISIBLE);
        accessorySb.setVisibility(View.GONE);
        modeBtn.setVisibility(View.GONE);
        powerBtn.setVisibility(View.GONE);
        levelBtn.setVisibility(View.GONE);
        int mode = CharacterHelper.getAirMode(accessory);
        airModeAdapter.setSelectedIndex(mode);
        showContentView();
    }

    /**
     * Same as showModeView, but for the level list and the accessory's current level.
     */
    private void showLevelView() {
        levelLv.setVisibility(View.VISIBLE);
        accessorySb.setVisibility(View.GONE);
        modeBtn.setVisibility(View.GONE);
        powerBtn.setVisibility(View.GONE);
        levelBtn.setVisibility(View.GONE);
        int level = CharacterHelper.getAirLevel(accessory);
        airLevelAdapter.setSelectedIndex(level);
        showContentView();
    }

    /**
     * The container becomes INVISIBLE only when the slider and both lists are GONE. INVISIBLE
     * keeps its layout space, and the buttons are not checked.
     */
    private void showContentView() {
        if (accessorySb.getVisibility() == View.GONE &&
                modeLv.getVisibility() == View.GONE &&
                levelLv.getVisibility() == View.GONE) {
            contentRl.setVisibility(View.INVISIBLE);
        } else {
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets to the default panel by hiding every control, then showing each one the accessory
     * supports. Later checks override earlier ones, so an air unit that is off ends with its mode
     * and level buttons hidden even though the isAir block showed them.
     */
    private void showInitView() {
        //初始化
        accessorySb.setVisibility(View.GONE);
        modeLv.setVisibility(View.GONE);
        levelLv.setVisibility(View.GONE);
        modeBtn.setVisibility(View.GONE);
        powerBtn.setVisibility(View.GONE);
        levelBtn.setVisibility(View.GONE);

        if (AccessoryHelper.isProgressControl(accessory)) {
            accessorySb.setVisibility(View.VISIBLE);
        }

        if (AccessoryHelper.isStateControl(accessory)) {
            powerBtn.setVisibility(View.VISIBLE);
        }


        if (AccessoryHelper.isAir(accessory)) {
            modeBtn.setVisibility(View.VISIBLE);
            levelBtn.setVisibility(View.VISIBLE);
            int mode = CharacterHelper.getAirMode(accessory);
            // The mode and level values are used directly as indexes into the adapters' icons1
            // arrays.
            modeBtn.setImageResource(AirModeAdapter.icons1[mode]);
            int level = CharacterHelper.getAirLevel(accessory);
            levelBtn.setImageResource(AirLevelAdapter.icons1[level]);
            if (!CharacterHelper.getPowerState(accessory)) {
                modeBtn.setVisibility(View.GONE);
                levelBtn.setVisibility(View.GONE);
            }
        }
        // An air purifier gets only the level button, which follows the same rule of being hidden
        // while the device is off.
        if (DevType.DEV_RS485_AIR_PURIFIER.isEqual(accessory.model)) {
            levelBtn.setVisibility(View.VISIBLE);
            int level = CharacterHelper.getAirLevel(accessory);
            levelBtn.setImageResource(AirLevelAdapter.icons1[level]);
            if (!CharacterHelper.getPowerState(accessory)) {
                levelBtn.setVisibility(View.GONE);
            }
        }

        // The detail text is hidden here but never shown again anywhere in this class.
        if(!AccessoryHelper.hasDetail(accessory)) {
            detailTv.setVisibility(View.GONE);
        }

        showContentView();
    }

    /**
     * EventBus runs this on the main thread. deviceId and serilId are read from the old object
     * before the field is replaced; a null result means the accessory no longer exists, so a toast
     * is shown and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == MessageEvent.MessageEventType.ACCESSORY||event.type == MessageEvent.MessageEventType.HOME) {
            accessory=AccessoryHelper.getAccessory(accessory.deviceId, accessory.serilId);
            if(accessory!=null) {
                refreshUI();
            }else{
                Toast.makeText(this,getResources().getString(R.string.accessory_deleted),Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

}
