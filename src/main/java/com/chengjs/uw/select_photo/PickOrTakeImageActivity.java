/*
 * Starts the photo pick as soon as the activity is created, then waits for SelectPhotoUtils to
 * post the chosen path to pickedHandler, which returns the path and closes the page.
 * onActivityResult must forward every result to SelectPhotoUtils, since the picker's answers come
 * back to this activity.
 */
package com.chengjs.uw.select_photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import com.pelsanor.app.R;

/**
 * Route target of JumpToPickOrTakeImage: offers camera or gallery through SelectPhotoUtils, crops the
 * image to a square and returns its path to the caller as extra "path" with RESULT_OK.
 */
public class PickOrTakeImageActivity extends BaseActivity {
    /**
     * Passed to pickFromGallery and matched in pickedHandler; a message with any other code is
     * consumed without closing the page.
     */
    private static final int PICKED = 534;

    private final Handler pickedHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == PICKED) {
                setResult(RESULT_OK, new Intent().putExtra("path", (String) msg.obj));
                finish();
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_target);
        setHeadTitleStr(R.string.route_pick_image);
        SelectPhotoUtils.pickFromGallery(this, getString(R.string.route_pick_image), PICKED, 600, 600);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler reaches SelectPhotoUtils only here, so without this forward the picked path
        // never arrives.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, pickedHandler);
    }
}
