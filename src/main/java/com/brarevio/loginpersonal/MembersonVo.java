package com.brarevio.loginpersonal;

import android.content.Context;

import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * The signed-in user's memberships with their point accounts (member/points), stored on the
 * device as JSON in SP "USER_INFO"/"USER_INFO_MEMBERSON".
 */
public class MembersonVo {
    private List<MembershipSummariesVo> membershipSummaries;

    public static void save(Context context, MembersonVo membersonVo) {
        SPUtils.put(context, "USER_INFO", "USER_INFO_MEMBERSON", membersonVo == null ? null : new Gson().toJson(membersonVo));
    }

    public List<MembershipSummariesVo> getMembershipSummaries() {
        return membershipSummaries;
    }
}
