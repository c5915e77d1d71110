package com.milavia.panno.job;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.MainApp;
import com.milavia.panno.R;
import com.milavia.panno.activity.HomeActivity;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void startsAndLogsIn() {
        HomeActivity home = startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_unlogin).getVisibility());
        home = loginHome();
        assertEquals(MainApp.homeManager.primaryHome.name, ((TextView) home.slidingMenu.findViewById(R.id.tv_detail).getRootView().findViewById(R.id.tv_home)).getText().toString());
    }
}
