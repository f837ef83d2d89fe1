/*
 * Sets the login flag, then returns a plain Intent for EvaluateActivity; the url argument is not
 * read here.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.orderbase.evaluate.EvaluateActivity;

public class JumpToEvaluate extends JumpJellyBeanVo {

    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        return new Intent(activity,EvaluateActivity.class);
    }
}
