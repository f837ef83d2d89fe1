package com.pelsanor.app.sdk.qq.handle;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.tauth.Tencent;

import java.util.HashMap;

/**
 * One QQ target (friends, QZone, Tencent Weibo). oninit comes first. A share carries the title and
 * the link the share opens; QQ takes pictures by address only, so the bitmap is not
 * sent. flag is the target's share type (AppConstants).
 */
public interface IGenre {
    void oninit(Activity activity);

    void onFriendsShare(Tencent mTencent, String title, String url, Bitmap bitmap, int flag);

    void onPay(Tencent mTencent);

    void onEntry(Tencent mTencent, HashMap<String, Object> map);
}
