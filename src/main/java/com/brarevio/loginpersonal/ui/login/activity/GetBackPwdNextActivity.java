/*
 * Runs the second step of password recovery: the user types a new password, and resetPwdSure sends
 * it along with the number from the "mobile" extra. On success it opens GetBackPwdSuccessActivity,
 * clears the user data held through UserManager and closes this screen. The header back image just
 * closes the screen.
 */
package com.brarevio.loginpersonal.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.www.utils.KeyBoardUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;

public class GetBackPwdNextActivity extends BaseActivity implements View.OnClickListener {


    EditText et_new_pwd;
    private String password, mobile;
    Button pwd_clear;
    /**
     * These are the views setListener routes to onClick: the header back image and the confirm
     * button.
     */
    int[] ids = {R.id.head_view_back_image, R.id.tv_sure};
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_back_pwd_next);

        initViews();
        initWindow(false);
        setListener();
        initLayout();

        from = getIntent().getStringExtra("from");
        // mobile comes from the previous recovery step and is null if the "mobile" extra is
        // absent, in which case the request is sent with a null number.
        mobile = getIntent().getStringExtra("mobile");

        KeyBoardUtils.hideEnter(et_new_pwd);

    }


    private void setListener() {
        for (int i : ids) {
            findViewById(i).setOnClickListener(this);
        }

    }

    private void initViews() {
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        pwd_clear = (Button) findViewById(R.id.pwd_clear);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.head_view_back_image) {
            finish();

        } else if (i == R.id.tv_sure) {
            resetPwdSure();


        }
    }

    @Override
    public void initLayout() {
        super.initLayout();
        KeyBoardUtils.bindEtAndClear(et_new_pwd,pwd_clear);



    }

    public void resetPwdSure() {
        // The password text is sent exactly as typed, without trimming. Only a success response
        // starts the success screen; user data is then cleared and this screen finishes.
        password = et_new_pwd.getText().toString();
        http(Auth2Manager.getInstance().getBackPwdSet(
                mobile,
                password,
                this)
                , Object.class, new INewHttpResponse<Object>() {
                    @Override
                    public void onResponse(Object respVo) {
                        Intent intent = new Intent(GetBackPwdNextActivity.this, GetBackPwdSuccessActivity.class);
                        startActivity(intent);
                        UserManager.getInstance().clearAll(GetBackPwdNextActivity.this);
                        finish();
                    }
                });

    }
}
