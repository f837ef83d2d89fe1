/*
 * Base for url routes: startActiviy asks the subclass's jump for an Intent, parses the url's query
 * parameters through JBInterceptor and hands both to initIntent, then starts the Intent. When
 * isLogin is set and the context is a BaseActivity, the start waits for the checkLogin callback;
 * otherwise it runs at once. A non-null requestCode switches an Activity to
 * startActivityForResult, and isReplace finishes the caller after starting.
 */
package com.pelsanor.app.jumpBeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.lanlarex.jbInterceptor.beans.JumpVo;

import java.util.HashMap;

public abstract class JumpJellyBeanVo extends JumpVo {
    private static final String isEndJump = "isEndJump";
    private boolean isLogin = false;
    boolean isReplace = false;
    private Integer requestCode = null;

    @Override
    public boolean isReplace() {

        return isReplace;
    }

    @Override
    public void setReplace(boolean replace) {
        isReplace = replace;
    }

    @Override
    public boolean startActiviy(final Context context, String url, boolean isNewFlag) {
        Intent intent = jump(context, url, isNewFlag);
        final HashMap<String, String> map = JBInterceptor.getInstance().getUrlParameter(url);
        initIntent(context, url, intent, map);
        if (intent != null) {
            // An isEndJump extra ends the jump here: nothing is started, yet true is returned as
            // if the jump were handled.
            if (intent.hasExtra(isEndJump)) {
                return true;
            }
            // navigationType=replace sets isReplace and the redirect extra to true, and any other
            // value sets them to false; without the parameter, isReplace keeps its earlier value.
            if (map != null && map.containsKey("navigationType")) {
                String replace_type = map.get("navigationType");
                isReplace = TextUtils.equals(replace_type, "replace");
                intent.putExtra("redirect", isReplace);
            }
            // setFlags replaces any flags already on the Intent with NEW_TASK and CLEAR_TOP.
            if (isNewFlag)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (isLogin()) {
                // Any other context starts the Intent directly, skipping the login check,
                // requestCode and isReplace.
                if (context instanceof BaseActivity) {
                    startNewBaseActivity(context, intent);
                } else {
                    context.startActivity(intent);
                }
            } else {
                if (context instanceof Activity) {
                    if (requestCode == null) {
                        context.startActivity(intent);
                    } else {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    }
                    if (isReplace) {
                        ((Activity) context).finish();

                    }

                } else {
                    context.startActivity(intent);
                }

            }
            return true;
        }
        // Reached only when jump returned null.
        return false;
    }

    /**
     * requestCode and isReplace are read when checkLogin calls back, not when the listener is
     * registered.
     */
    private void startNewBaseActivity(final Context context, final Intent finalIntent) {
        final BaseActivity activity = (BaseActivity) context;
        activity.checkLogin(new LoginResultListener() {
            @Override
            public void loginResultListener() {
                if (requestCode == null) {
                    context.startActivity(finalIntent);
                } else {
                    activity.startActivityForResult(finalIntent, requestCode);
                }
                if (isReplace) {
                    activity.finish();

                }
            }
        });
    }

    @Override
    protected abstract Intent jump(Context activity, String url, boolean isNewFlag);

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    @Override
    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public Integer getRequestCode() {
        return requestCode;
    }

    @Override
    public void setRequestCode(Integer requestCode) {
        this.requestCode = requestCode;
    }

}
