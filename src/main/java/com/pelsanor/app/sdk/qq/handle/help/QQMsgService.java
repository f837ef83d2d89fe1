/*
 * Keeps one process-wide holder for a single share listener: getInstance creates it lazily under
 * the class lock, init passes a Context to that listener, and getMqqShareListener returns the same
 * listener object on every call.
 */
package com.pelsanor.app.sdk.qq.handle.help;

import android.content.Context;

import com.tencent.tauth.IUiListener;

/**
 * The listener of QQ friend shares (also handed QQ's answer by QBroadcastReceiver).
 */
public class QQMsgService {
    private static QQMsgService instance;
    private final BroadcastUiListener mqqShareListener = new BroadcastUiListener();

    private QQMsgService() {
    }

    public static synchronized QQMsgService getInstance() {
        if (instance == null) {
            instance = new QQMsgService();
        }
        return instance;
    }

    public void init(Context context) {
        mqqShareListener.attach(context);
    }

    public IUiListener getMqqShareListener() {
        return mqqShareListener;
    }
}
