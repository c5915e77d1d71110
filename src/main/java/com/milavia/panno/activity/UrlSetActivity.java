package com.milavia.panno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.adapter.UrlListAdapter;
import com.milavia.panno.model.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网络配置：lists the server addresses and stores the tapped one under STR_SERVER_URL.
 */
public class UrlSetActivity extends BaseActivity {

    @BindView(R.id.lv_url)
    ListView urlLv;

    private UrlListAdapter urlListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndBindButterKnife(R.layout.activity_url_set);
        initUI();
    }

    private void initUI() {
        urlListAdapter = new UrlListAdapter(this);
        urlLv.setAdapter(urlListAdapter);
        // Without a saved address the first entry is the current one.
        String current = MainApp.spHelper.getString("STR_SERVER_URL", urlListAdapter.getItem(0));
        urlListAdapter.setSelectedUrl(current);
        urlLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only saved and marked; the new address is used by the next request.
                String url = urlListAdapter.getItem(position);
                MainApp.spHelper.setString("STR_SERVER_URL", url);
                urlListAdapter.setSelectedUrl(url);
            }
        });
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
