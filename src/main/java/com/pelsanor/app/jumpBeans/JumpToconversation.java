/*
 * Starts a RongIM private chat straight from the jump, using the uri's targetUserId and title, and
 * sets no login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.lanlarex.jbInterceptor.JBInterceptor;

import io.rong.imkit.RongIM;

import java.util.HashMap;

/**
 *  会话窗口
 */
public class JumpToconversation extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        HashMap<String, String> parameter = JBInterceptor.getInstance().getUrlParameter(uri);
        RongIM.getInstance().startPrivateChat(context, parameter.get("targetUserId"), parameter.get("title"));
        // The chat was already started above, so only an intent marked isEndJump true is returned,
        // with no target screen.
        return new Intent().putExtra("isEndJump",true);
    }
}
