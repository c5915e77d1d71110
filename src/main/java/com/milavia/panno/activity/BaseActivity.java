/*
 * Serves as the base for the app's screens. Each activity is registered with the default EventBus
 * on create and unregistered on destroy. The ButterKnife unbinder is kept so the bound views are
 * released at destroy.
 */
package com.milavia.panno.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：注册EventBus，并绑定/解绑ButterKnife
 */
public class BaseActivity extends Activity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the layout and binds the ButterKnife views of this activity.
     */
    protected void setContentViewAndBindButterKnife(int layoutId) {
        setContentView(layoutId);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The unbinder is null when a subclass never called setContentViewAndBindButterKnife, and
        // then there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
