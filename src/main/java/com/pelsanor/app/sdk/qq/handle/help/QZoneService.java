/*
 * The same lazy singleton for QZone shares: one instance per process, one listener created with
 * it, and init handing that listener a Context. The getter returns that very object whether or not
 * init has run.
 */
package com.pelsanor.app.sdk.qq.handle.help;

import android.content.Context;

import com.tencent.tauth.IUiListener;

/**
 * The listener of QZone shares (also handed QQ's answer by QBroadcastReceiver).
 */
public class QZoneService {
    private static QZoneService instance;
    private final BroadcastUiListener mqqShareListener = new BroadcastUiListener();

    private QZoneService() {
    }

    public static synchronized QZoneService getInstance() {
        if (instance == null) {
            instance = new QZoneService();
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
