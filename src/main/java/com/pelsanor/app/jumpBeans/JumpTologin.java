package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.businessbase.base.DefaultWorker;

import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;

/**
 *  登录页
 */
public class JumpTologin extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        // REQUEST_LOGIN identifies the login result. The login jump itself sets no login flag.
        setRequestCode(DefaultWorker.REQUEST_LOGIN);
        Intent intent = new Intent(context, LoginActivity.class);
        // addFlags keeps any flags already on the Intent, unlike the setFlags used elsewhere.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
