/*
 * Runs ticket confirmation inside the current WebActivity instead of opening a new screen, using
 * parameters read from the uri.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.ui.WebActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

/**
 *  预定门票
 */
public class JumpTobookingTickets extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        // Any other context yields null, and no confirmation runs.
        if (!(context instanceof WebActivity)) return null;
        HashMap<String, String> urlParameter = JBInterceptor.getInstance().getUrlParameter(uri, new String[]{"name"}, new String[]{"userName"});
        ((WebActivity) context).confirmTickets(urlParameter);
        // The action already ran in place, so an empty intent carrying isEndJump true is returned
        // instead of a target screen.
        return new Intent().putExtra("isEndJump", true);
    }
}
