package cn.lanlarex.businessbase.user.beans;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.Gson;

/**
 * The user's profile as the server sends it (user/ucenter), stored on the device as JSON in
 * SP "USER_INFO"/"USER_INFO_VO".
 */
public class UserVo {
    private String userId;
    private String mobile;
    private String realname;
    private String headImageUrl;

    /** The stored profile; an empty one when none is stored. */
    public static UserVo get(Context context) {
        String json = (String) SPUtils.get(context, "USER_INFO", "USER_INFO_VO", "");
        UserVo userVo = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserVo.class);
        return userVo == null ? new UserVo() : userVo;
    }

    public static void save(Context context, UserVo userVo) {
        SPUtils.put(context, "USER_INFO", "USER_INFO_VO", userVo == null ? null : new Gson().toJson(userVo));
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getRealname() {
        return realname;
    }
}
