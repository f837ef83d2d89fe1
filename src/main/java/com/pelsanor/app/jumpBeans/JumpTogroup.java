/*
 * Picks the group screen by how the jump arrived, and sets the login flag in both cases.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.sociality.group.activity.GroupMainActivity;
import com.pelsanor.app.social.GroupNoticeActivity;

/**
 *  通知中心
 */
public class JumpTogroup extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {

        setLogin(true);
        // A push opens the group notice screen with no flags; any other jump brings
        // GroupMainActivity forward with CLEAR_TOP.
        if (isPush) {
            return new Intent(context, GroupNoticeActivity.class);
        } else {
            Intent intent = new Intent(context, GroupMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        }
    }
}
