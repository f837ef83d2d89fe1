/*
 * Brings the notice list forward with CLEAR_TOP, after calling setLogin(true) to set the login
 * flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.notice.NoticeListActivity;

/**
 * 公告列表
 */
public class JumpTonoticeList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);

        Intent intent = new Intent(context, NoticeListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
