/*
 * Receives Xiaomi push SDK callbacks and records topic, alias, account, accept-time window and
 * registration id from messages and command results into instance fields. When a notification is
 * clicked, its URL is opened through JBInterceptor. When a notification arrives, a broadcast is
 * sent within the app. The registration id is posted to the app handler as a message with code
 * 0x806. XiaoMiHandler handles that code by saving the id to shared preferences and, unless push
 * dynamics are switched off, binding the user through UserManager.
 */
package com.pelsanor.app.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.pelsanor.app.LanlaRexApp;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * xiaomi_push监听广播
 */
public class XiaoMiMessageReceiver extends PushMessageReceiver {

    private static final String TAG = "XiaoMiMessageReceiver";

    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mStartTime;
    private String mEndTime;
    private String mAccount;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        // Topic takes precedence over alias, so a message that carries both only updates mTopic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            XiaoMiMessageReceiver.this.mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            XiaoMiMessageReceiver.this.mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            XiaoMiMessageReceiver.this.mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            XiaoMiMessageReceiver.this.mAlias = message.getAlias();
        }
        try {
            // The content is parsed as a JSON object, and optString yields an empty string for a
            // missing url key, so a jump happens only when url is non-empty.
            JSONObject jsonObjec= new JSONObject(message.getContent());
            String url = jsonObjec.optString("url");
            if (!TextUtils.isEmpty(url))
                // 拦截跳转
                JBInterceptor.getInstance().interceptUri(context, url, 5,true);
        } catch (JSONException e) {
            // Fallback when the content is not JSON: url is read from the extras map, and if it is
            // absent interceptUri is still called with an empty string.
            String url="";
            if (message.getExtra().containsKey("url"))
                url= message.getExtra().get("url");
            JBInterceptor.getInstance().interceptUri(context, url, 5,true);
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived is called. " + message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            XiaoMiMessageReceiver.this.mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            XiaoMiMessageReceiver.this.mAlias = message.getAlias();
        }

        // setPackage limits delivery of this broadcast to receivers in this app's own package.
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction("UW_USER_NOTICE_UNREADCOUNT");
        context.sendBroadcast(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null instead of an exception; for example, a list
        // with one argument gives cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch writes its field only when the result code is 0, and any other code leaves
        // the field unchanged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // Unsetting an alias also writes the returned argument into mAlias rather than
            // clearing it, and unset-account does the same for mAccount.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            // 退订结果不做处理
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that uses two arguments, read as the start and the
            // end of the window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.d("Regist"," 注册id=  " + mRegId);
            }
        }
        // The message is posted whatever the command or result code, so obj may be null or a
        // registration id kept from earlier on this instance. Message.obtain takes the message
        // from the shared pool rather than allocating a new one.
        Message mess =Message.obtain();
        mess.obj = mRegId;
        mess.what = 0x806;
        LanlaRexApp.getHandler().sendMessage(mess);

    }

    /**
     * Formats the current time in the default time zone with a 12-hour hh field and no AM/PM
     * marker, so 14:05:09 on 3 March becomes "03-03 02:05:09".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getSimpleDate() {
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Handler that acts only on what code 0x806, the code that onReceiveRegisterResult posts, and
     * ignores every other code.
     */
    public static class XiaoMiHandler extends Handler {

        private Context context;

        public XiaoMiHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x806:
                    String regId = (String) msg.obj;

                    // Saves the id, which may be null, before the binding step runs.
                    SPUtils.put(context, "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", regId);

                    // The push dynamics flag defaults to true, so binding happens unless the flag
                    // was stored as false. The cast assumes the stored value is a Boolean.
                    if ((Boolean) SPUtils.get(context, "USER_INFO", "USER_INFO_PUSH_DYNAMICS", true))
                        UserManager.getInstance().SNSBinding(context);
                    break;

                default:
                    break;
            }
        }
    }
}
