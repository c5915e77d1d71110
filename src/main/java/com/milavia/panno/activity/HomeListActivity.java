/*
 * Lists the homes held by MainApp.homeManager and marks the primary one. Tapping a different home
 * makes it primary, saves its name under "STR_PRIMARY_HOME" and posts a HOME event. A HOME event
 * received here reloads the list and the selection.
 */
package com.milavia.panno.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.homekit.Home;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.adapter.HomeListAdapter;
import com.milavia.panno.model.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListActivity extends BaseActivity {

	@BindView(R.id.lv_home)
	ListView homeLv;

	private HomeListAdapter homeListAdapter;
	private List<Home> homes;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndBindButterKnife(R.layout.activity_home_list);
		initData();
		refreshUI();
	}

	private void initData() {
		// Holds the manager's own list by reference, so the adapter shows whatever that list
		// contains.
		homes = MainApp.homeManager.homes;
	}

	private void refreshUI() {
		// The adapter and click listener are created only once; later calls just hand the adapter
		// the current list.
		if (homeListAdapter == null) {
			homeListAdapter = new HomeListAdapter(this, homes);
			homeLv.setAdapter(homeListAdapter);
			homeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Tapping the home already selected does nothing, and no event is posted.
					if (homeListAdapter.getSelectedIndex() == position) {
						return;
					}
					// The home is taken from the manager's list by position, which matches the
					// rows only while the adapter shows that same list.
					Home home = MainApp.homeManager.homes.get(position);
					MainApp.homeManager.updatePrimaryHome(home);
					homeListAdapter.setSelectedHome(home);
					MainApp.spHelper.setString("STR_PRIMARY_HOME", home.name);
					// HomeActivity handles HOME by calling AccountHelper.bind, closing its
					// progress dialog and refreshing its views.
					EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.HOME));
				}
			});
		} else {
			homeListAdapter.setHomes(homes);
		}
		homeListAdapter.setSelectedHome(MainApp.homeManager.primaryHome);
	}

	@OnClick(R.id.btn_back)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		if (event.type == MessageEvent.MessageEventType.HOME) {
			initData();
			refreshUI();
		}
	}
}
