/*
 * Reads the page to share from the intent. For each channel button it hands one reused ShareJob
 * that channel's type and app id, then calls oninit and onShare. In onCreate the job registers
 * with the QBroadcastReceiver singleton and installs this activity's IRequestListener; onDestroy
 * clears both, so outcomes reach the toasts only while the panel lives. Results that the QQ client
 * sends back through onActivityResult are repacked with their request and result codes and
 * forwarded to QBroadcastReceiver.
 */
package com.pelsanor.app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;
import com.pelsanor.app.constant.QQConstants;
import com.pelsanor.app.sdk.help.QBroadcastReceiver;
import com.pelsanor.app.sdk.open.AbstractJob;
import com.pelsanor.app.sdk.open.IGenreType;
import com.pelsanor.app.sdk.open.req.QQRequest;
import com.pelsanor.app.sdk.qq.AppConstants;
import com.pelsanor.app.sdk.qq.Handle;

/**
 * Share panel of a web page (extras url, title, desc from WebActivity): each channel button shares
 * through the sdk.open layer; QBroadcastReceiver's listener reports the outcome. A completed share
 * ends the panel with RESULT_OK; cancel, a missing app and errors are shown and the panel stays.
 */
public class MediaShareActivity extends BaseActivity {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * One job serves every tap; each share passes the channel anew, so the previous channel does
     * not carry over.
     */
    private final ShareJob mJob = new ShareJob();
    private String mUrl;
    private String mTitle;
    private String mDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_share_layout);
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        mDesc = getIntent().getStringExtra("desc");
        // Registration uses the application context, and ShareJob keeps that same context so
        // onDestroy can unregister with it.
        mJob.onCreate(savedInstanceState, getApplicationContext(), new QBroadcastReceiver.IRequestListener() {
            @Override
            public void onComplete() {
                Toast.makeText(MediaShareActivity.this, R.string.share_complete, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                Toast.makeText(MediaShareActivity.this, R.string.share_cancelled, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNotFound() {
                Toast.makeText(MediaShareActivity.this, R.string.share_not_installed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException() {
                Toast.makeText(MediaShareActivity.this, R.string.share_error, Toast.LENGTH_SHORT).show();
            }
        });
        // Every other id, which here is only share_cancel, finishes without setResult, so the
        // caller gets RESULT_CANCELED.
        View.OnClickListener channels = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.share_qq) {
                    share(IGenreType.qq, QQConstants.APP_ID);
                } else if (id == R.id.share_qzone) {
                    share(IGenreType.qzone, QQConstants.APP_ID);
                } else if (id == R.id.share_weibo) {
                    share(IGenreType.sinaweibo, WEIBO_APP_KEY);
                } else if (id == R.id.share_wechat) {
                    share(IGenreType.wechat, WECHAT_APP_ID);
                } else {
                    finish();
                }
            }
        };
        // Each of these ids must exist in media_share_layout, since the listener is set on
        // findViewById's result without a check.
        for (int id : new int[]{R.id.share_qq, R.id.share_qzone, R.id.share_weibo, R.id.share_wechat, R.id.share_cancel}) {
            findViewById(id).setOnClickListener(channels);
        }
    }

    private void share(IGenreType type, String appid) {
        // Runs first on every share, so the job holds this channel's type and app id before oninit
        // and onShare use them.
        mJob.build(type, appid);
        mJob.oninit(this);
        // false: to a WeChat chat, not the moments
        mJob.onShare(mTitle, mDesc, mUrl, null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ client answers here (10103 / 10104 / 11101); QBroadcastReceiver hands it to the QQ listeners.
        Intent session = data == null ? new Intent() : new Intent(data);
        session.putExtra("requestCode", requestCode);
        session.putExtra("resultCode", resultCode);
        // Every result this activity receives is forwarded, whatever its request code.
        QBroadcastReceiver.getInstance().sendQBroadcastReceiver(session, this);
    }

    @Override
    protected void onDestroy() {
        // Clears the receiver's listener and registration before the activity is torn down, so
        // later answers no longer reach this panel.
        mJob.onDestroy();
        super.onDestroy();
    }

    /**
     * The share job of this panel: listens to QBroadcastReceiver while the panel lives. QQ requests
     * do not share themselves (QQRequest.onShare), so QQ and QZone shares go to the QQ Handle with
     * the client QQRequest made.
     */
    static class ShareJob extends AbstractJob {
        /**
         * Holds the context that onCreate registered with, so that onDestroy unregisters with the
         * same one.
         */
        private Context context;

        @Override
        public void onCreate(Bundle savedInstanceState, Context mApplicationContext,
                             QBroadcastReceiver.IRequestListener mIRequestListener) {
            context = mApplicationContext;
            QBroadcastReceiver.getInstance().registerQBroadcastReceiver(context);
            QBroadcastReceiver.getInstance().buildListener(mIRequestListener);
        }

        @Override
        public void onShare(String title, String content, String url, Bitmap bitmap, boolean isWxFriend) {
            // QQ and QZone differ only in the share type constant. Both pass title, url and bitmap
            // to the QQ Handle, and content is not passed.
            if (type == IGenreType.qq) {
                Handle.getInstance().onFriendsShare(QQRequest.mTencent, title, url, bitmap, AppConstants.SHARE_TO_QQ_TYPE_DEFAULT);
            } else if (type == IGenreType.qzone) {
                Handle.getInstance().onFriendsShare(QQRequest.mTencent, title, url, bitmap, AppConstants.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            } else {
                // Weibo and WeChat go to AbstractJob's own onShare.
                super.onShare(title, content, url, bitmap, isWxFriend);
            }
        }

        @Override
        public void onDestroy() {
            // Undoes onCreate: the listener is removed first, then the receiver is unregistered.
            QBroadcastReceiver.getInstance().buildListener(null);
            QBroadcastReceiver.getInstance().unregisterReceiver(context);
        }

        /**
         * These lifecycle hooks stay empty; the panel calls only onCreate, oninit, onShare and
         * onDestroy on the job.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onNewIntent(Intent intent) {
        }
    }
}
