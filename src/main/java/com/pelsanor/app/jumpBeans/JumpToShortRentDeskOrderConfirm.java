/*
 * Opens the short-rent desk payment confirmation screen and calls setLogin(true) first; the uri
 * and push flag are not read.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.desk.ShortRentDeskOrderConfirmActivity;

/**
 *   短租工位支付页面
 */
public class JumpToShortRentDeskOrderConfirm extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, ShortRentDeskOrderConfirmActivity.class);
    }
}
