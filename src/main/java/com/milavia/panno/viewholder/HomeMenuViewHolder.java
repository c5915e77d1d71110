/*
 * Builds the home screen's sliding side menu and keeps it in step with the login state held in
 * MainApp.homeManager.primaryHome. refreshAll, run by the constructor after binding, shows the
 * home switch and logout rows and the home name only when a primary home exists. onClick runs the
 * chosen action and then closes the menu through the activity's slidingMenu; logout clears the
 * primary home and announces it with a LOGOUT event on the default EventBus. onTouch gives
 * pressable rows a pressed look by swapping background, text colour and icon on touch down and
 * restoring them on release or cancel.
 */
package com.milavia.panno.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.milavia.homekit.Home;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.AboutActivity;
import com.milavia.panno.activity.HomeActivity;
import com.milavia.panno.activity.HomeListActivity;
import com.milavia.panno.activity.UrlSetActivity;
import com.milavia.panno.model.MessageEvent;
import com.milavia.panno.util.FinalData;

import org.greenrobot.eventbus.EventBus;

public class HomeMenuViewHolder {

    //布局文件及其控件
    public View menuView;
    @BindView(R.id.ll_switch)
    LinearLayout switchLl;
    @BindView(R.id.tv_home)
    TextView homeTv;
    @BindView(R.id.ll_set)
    LinearLayout websetLl;
    @BindView(R.id.ll_exit)
    LinearLayout exitLl;
    @BindView(R.id.ll_feedback)
    LinearLayout feedbackLl;

    //外部依赖对象
    private HomeActivity homeActivity;

    public HomeMenuViewHolder(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        this.menuView = LayoutInflater.from(homeActivity).inflate(R.layout.view_slide_menu, null);
        ButterKnife.bind(this, menuView);
        // Views are bound first because refreshAll writes to them.
        refreshAll();
    }

    /**
     * 刷新所有
     */
    public void refreshAll() {
        // Reads the primary home afresh on each call, so it reflects logins and logouts made since
        // the menu was built.
        Home home = MainApp.homeManager.primaryHome;
        if (home != null) {
            switchLl.setVisibility(View.VISIBLE);
            homeTv.setText(home.name);
            exitLl.setVisibility(View.VISIBLE);
        } else {
            // With no primary home the switch and exit rows are hidden; homeTv keeps whatever text
            // it already had.
            switchLl.setVisibility(View.GONE);
            exitLl.setVisibility(View.GONE);
        }
        // The network settings entry is shown only in debug or test mode.
        if (MainApp.appMode == FinalData.MODE_TEST || MainApp.appMode == FinalData.MODE_DEBUG) {
            websetLl.setVisibility(View.VISIBLE);
        } else {
            websetLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_switch, R.id.ll_set, R.id.ll_exit, R.id.ll_instrus, R.id.ll_about, R.id.ll_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_switch: //切换家庭
                // Each action opens its screen or shows its message, then calls showContent to
                // slide the menu closed.
                homeActivity.startActivity(new Intent(homeActivity, HomeListActivity.class));
                homeActivity.slidingMenu.showContent();
                break;
            case R.id.ll_set:    //网络配置
                homeActivity.startActivity(new Intent(homeActivity, UrlSetActivity.class));
                homeActivity.slidingMenu.showContent();
                break;
            case R.id.ll_exit:  //退出登录
                // The primary home is cleared before LOGOUT is posted, so subscribers that read
                // homeManager already see the logged-out state.
                MainApp.homeManager.primaryHome = null;
                homeActivity.slidingMenu.showContent();
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.LOGOUT));
                break;
            case R.id.ll_instrus: //使用说明
                // The instructions and feedback rows only show the hint_undo message.
                Toast.makeText(homeActivity, homeActivity.getString(R.string.hint_undo), Toast.LENGTH_LONG).show();
                homeActivity.slidingMenu.showContent();
                break;
            case R.id.ll_about:   //关于
                homeActivity.startActivity(new Intent(homeActivity, AboutActivity.class));
                homeActivity.slidingMenu.showContent();
                break;
            case R.id.ll_feedback: //意见反馈
                Toast.makeText(homeActivity, homeActivity.getString(R.string.hint_undo), Toast.LENGTH_LONG).show();
                homeActivity.slidingMenu.showContent();
                break;
        }
    }

    /**
     * ll_switch is not in this list, so it gets no pressed styling.
     */
    @OnTouch({R.id.ll_feedback, R.id.ll_set, R.id.ll_exit, R.id.ll_instrus, R.id.ll_about})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Each listed row must have an ImageView as child 0 and a TextView as child 1, or these
        // casts fail.
        LinearLayout layout = (LinearLayout) view;
        ImageView imageView = (ImageView) layout.getChildAt(0);
        TextView textView = (TextView) layout.getChildAt(1);
        // Touch down switches to the highlighted background, white text and the icon variant
        // ending in 1, e.g. pressing ll_about shows home_set_icon_info1.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundResource(R.drawable.shap_menu_item_open);
            textView.setTextColor(homeActivity.getResources().getColor(android.R.color.white));
            switch (view.getId()) {
                case R.id.ll_set:
                    imageView.setImageResource(R.mipmap.home_set_icon_webset1);
                    break;
                case R.id.ll_exit:
                    imageView.setImageResource(R.mipmap.home_set_icon_nav1);
                    break;
                case R.id.ll_instrus:
                    imageView.setImageResource(R.mipmap.home_set_icon_nav1);
                    break;
                case R.id.ll_about:
                    imageView.setImageResource(R.mipmap.home_set_icon_info1);
                    break;
                case R.id.ll_feedback:
                    imageView.setImageResource(R.mipmap.home_set_icon_info1);
                    break;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.setBackgroundResource(R.drawable.shap_menu_item_close);
            textView.setTextColor(homeActivity.getResources().getColor(android.R.color.black));
            switch (view.getId()) {
                case R.id.ll_set:
                    imageView.setImageResource(R.mipmap.home_set_icon_webset);
                    break;
                case R.id.ll_exit:
                    imageView.setImageResource(R.mipmap.home_set_icon_nav);
                    break;
                case R.id.ll_instrus:
                    imageView.setImageResource(R.mipmap.home_set_icon_nav);
                    break;
                case R.id.ll_about:
                    imageView.setImageResource(R.mipmap.home_set_icon_info);
                    break;
                case R.id.ll_feedback:
                    imageView.setImageResource(R.mipmap.home_set_icon_info);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles it itself and the
        // onClick binding fires on release.
        return false;
    }

}
