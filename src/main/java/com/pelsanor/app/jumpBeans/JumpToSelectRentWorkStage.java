/*
 * Opens the workstation selection screen for a jump and calls setLogin(true) first, so this jump
 * carries the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meeting.SelectRentWorkStageActivity;

/**
 *  选择工位
 */
public class JumpToSelectRentWorkStage extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, SelectRentWorkStageActivity.class);
    }
}
