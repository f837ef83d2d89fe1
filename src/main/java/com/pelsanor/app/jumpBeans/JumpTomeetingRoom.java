/*
 * Opens the meeting room list screen for a jump and calls setLogin(true) first, so this jump
 * carries the login flag.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meeting.MeetingRoomListActivity;

/**
 *  会议预定
 */
public class JumpTomeetingRoom extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String uri, boolean isPush) {
        setLogin(true);
        return new Intent(context, MeetingRoomListActivity.class);
    }
}
