/*
 * Opens a web page named by the jump uri's "url" parameter, unless that url can be routed through
 * the interceptor first. startActiviy tries the interceptor, and only if it reports no match does
 * the base start run. jump decides the login flag from the inner url's isNeedLogin value and
 * passes the push flag to WebActivity.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelsanor.app.ui.WebActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

/**
 * web页
 */
public class JumpTowebPage extends JumpJellyBeanVo {
    /**
     * Holds the interceptor's result; it is only reassigned when the uri carries a "url"
     * parameter.
     */
    boolean excuted = false;//是否进行其他页面跳转

    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        String url = JBInterceptor.getInstance().getUrlParameter(uri).get("url");
        // The inner url's own query is parsed, so for url=...?isNeedLogin=1 the check below gives
        // setLogin(true).
        HashMap<String, String> params = JBInterceptor.getInstance().getUrlParameter(url);
        if (params != null && params.containsKey("isNeedLogin")) {
            // Any value other than "1" sets the login flag to false; without the key, the flag
            // keeps its current value.
            setLogin(TextUtils.equals(params.get("isNeedLogin"), "1"));
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isPush", isPush);
        return intent;
    }

    @Override
    public boolean startActiviy(Context context, String url, boolean isPush) {
        HashMap<String, String> params = JBInterceptor.getInstance().getUrlParameter(url);
        // Native routes inside "url" go to interceptUri first; true means it handled the jump.
        if (params.containsKey("url")) {
            //跳原生页面，交由jelly操作
            excuted = JBInterceptor.getInstance().interceptUri(context, params.get("url"), 7, isPush);
        }

        // The web page is opened through the base start only when the interceptor did not handle
        // the jump.
        if (excuted) {
            return true;
        } else {
            return super.startActiviy(context, url, isPush);
        }
    }
}
