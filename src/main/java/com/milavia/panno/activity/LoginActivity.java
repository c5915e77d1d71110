/*
 * Lets the user pick one of three preset account and password pairs, edit them, and hand them back
 * to the caller as an activity result. onCreate fills in the first pair. The change button steps
 * to the next pair and wraps around. The login button returns both field texts under
 * HomeActivity.LOGIN_RESULT with RESULT_OK and closes the screen. The reset button calls
 * EnnoHttpClient.reSetGapInterval, and a HOME message event also closes the screen.
 */
package com.milavia.panno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.milavia.panno.R;
import com.milavia.panno.http.EnnoHttpClient;
import com.milavia.panno.model.MessageEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    /**
     * Starts at -1 so that the change() call in onCreate lands on index 0.
     */
    int currentIndex = -1;
    @BindView(R.id.et_account)
    EditText accountEt;
    @BindView(R.id.et_password)
    EditText passwordEt;
    List<String> accounts = Arrays.asList("13800000001", "13800000002", "13800000003");
    /**
     * Paired with accounts by index, and change() reads both lists at the same index, so the two
     * lists must stay the same length.
     */
    List<String> passwords = Arrays.asList("PASSWORD_PLACEHOLDER_1", "PASSWORD_PLACEHOLDER_2", "PASSWORD_PLACEHOLDER_3");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndBindButterKnife(R.layout.activity_login);
        change();
    }

    @OnClick({R.id.btn_back, R.id.btn_change, R.id.btn_login, R.id.btn_reset})
    public void onClick(View v) {
        // One handler serves all four buttons and tells them apart by view id.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_change:
                change();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_reset:
                EnnoHttpClient.reSetGapInterval();
        }
    }

    // Cycles through the preset accounts and fills them into the input fields.
    private void change() {
        currentIndex++;
        // The index wraps around. With three accounts it runs 0, 1, 2, and the next step reaches
        // 3, which resets it to 0.
        if (currentIndex == accounts.size()) {
            currentIndex = 0;
        }
        String account = accounts.get(currentIndex);
        String password = passwords.get(currentIndex);
        accountEt.setText(account);
        passwordEt.setText(password);
    }

    public void login() {
        // Reads whatever is in the fields now, so edits made after a preset was filled in are what
        // gets returned.
        String account = accountEt.getText().toString();
        String password = passwordEt.getText().toString();
        Intent data = new Intent();
        // The caller receives a single string: the account, one space, then the password.
        data.putExtra(HomeActivity.LOGIN_RESULT, account + " " + password);
        // The result must be set before finish(), because the caller only receives it once this
        // activity closes.
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * Runs on the main thread because it calls finish(). Any HOME event closes the login screen,
     * whatever else the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == MessageEvent.MessageEventType.HOME) {
            finish();

        }
    }
}
