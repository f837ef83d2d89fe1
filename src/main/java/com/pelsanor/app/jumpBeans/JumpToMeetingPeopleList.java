/*
 * Sets the login flag and opens MeetingPeopleListActivity; the isNewFlag argument is applied later
 * by startActiviy, not here.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.meeting.MeetingPeopleListActivity;

public class JumpToMeetingPeopleList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
       return  new Intent(activity, MeetingPeopleListActivity.class);
    }
}
