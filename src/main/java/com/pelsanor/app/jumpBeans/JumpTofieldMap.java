/*
 * Opens the field map screen with an "APP_ID" extra attached, after calling setLogin(true) to set
 * the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.map.FieldMapActivity;

/**
 *  场地地图
 */
public class JumpTofieldMap extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        Intent intent = new Intent(context, FieldMapActivity.class);
        intent.putExtra("APP_ID", "YOUR_WECHAT_APP_ID");
        return intent;
    }
}
