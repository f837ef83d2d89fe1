/*
 * Marks the route as needing login, then returns a bare Intent for ChooseCountryActivity; url and
 * isNewFlag go unused here.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.login.activity.ChooseCountryActivity;

public class JumpToChooseCountry extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity,ChooseCountryActivity.class);
    }
}
