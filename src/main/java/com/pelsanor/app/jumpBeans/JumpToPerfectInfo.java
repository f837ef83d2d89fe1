/*
 * Sets the login flag, then returns an Intent for PerfectInfoActivity with no extras; url and
 * isNewFlag are unused here.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;

public class JumpToPerfectInfo extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity,PerfectInfoActivity.class);
    }
}
