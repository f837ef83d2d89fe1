package com.brarevio.loginpersonal.ui.login.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;

/**
 * Last step of password recovery: tells the user the new password is set and that they log in with it.
 */
public class GetBackPwdSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.getBackPwd);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.login_pwd_success);
        ((ViewGroup) findViewById(R.id.route_target_content)).addView(text);
    }
}
