/*
 * Login-gated route to PickOrTakeImageActivity; a request code set on this object lets the caller
 * receive the result through startActivityForResult.
 */
package com.pelsanor.app.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.chengjs.uw.select_photo.PickOrTakeImageActivity;

public class JumpToPickOrTakeImage extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context activity, String url, boolean isNewFlag) {
        setLogin(true);
        Intent intent = new Intent(activity, PickOrTakeImageActivity.class);
        return intent;
    }
}
