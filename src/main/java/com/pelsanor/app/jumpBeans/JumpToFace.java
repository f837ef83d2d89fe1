/*
 * Login-gated route returning an explicit Intent for FaceActivity, with no flags or extras set in
 * jump.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.activitys.FaceActivity;

public class JumpToFace extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity, FaceActivity.class);
    }
}
