package com.brarevio.loginpersonal.ui.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Settings: while logged in it offers "log out", which goes through the worker (it clears the stored
 * user and tells LoginServer) and closes the screen.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.setting);
        Button logout = new Button(this);
        logout.setText(R.string.personal_logout);
        logout.setVisibility(checkLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
                finish();
            }
        });
        ((ViewGroup) findViewById(R.id.route_target_content)).addView(logout);
    }
}
