/*
 * Sets the login flag and returns an Intent for SchoolListActivity; the caller's url and isNewFlag
 * are not read here.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.personal.activity.SchoolListActivity;

public class JumpToSchoolList extends JumpJellyBeanVo {


    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity,SchoolListActivity.class);
    }
}
