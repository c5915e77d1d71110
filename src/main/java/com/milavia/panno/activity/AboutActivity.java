/*
 * Shows the app's label and version name on a screen whose only action is a back button that
 * closes it. nameTv and versionTv are filled by the ButterKnife binding. For that reason,
 * setContentViewAndBindButterKnife must run before the texts are set.
 */
package com.milavia.panno.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.panno.R;
import com.milavia.panno.model.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关于：shows the app name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_version)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndBindButterKnife(R.layout.activity_about);
        // The label comes from the application info, so it is the name declared for the app.
        nameTv.setText(getApplicationInfo().loadLabel(getPackageManager()));
        versionTv.setText(getVersionName());
    }

    /**
     * The versionName from the package manager, or "" when it is missing.
     */
    private String getVersionName() {
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        finish();
    }

    // EventBus requires at least one @Subscribe method on every registered activity.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }
}
