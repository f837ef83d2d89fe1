/*
 * Singleton holding the one listener used for QQ sign-in. init gives that listener a context;
 * without one, it drops QQ's answers.
 */
package com.pelsanor.app.sdk.qq.handle.help;

import android.content.Context;

import com.tencent.tauth.IUiListener;

/**
 * The listener of QQ sign-in (also handed QQ's answer by QBroadcastReceiver).
 */
public class AuthService {
    private static AuthService instance;
    private final BroadcastUiListener listener = new BroadcastUiListener();
    /**
     * Public alias of the private listener, which callers pass to Tencent.login.
     */
    public IUiListener loginListener = listener;

    private AuthService() {
    }

    public static synchronized AuthService getInstance() {
        if (instance == null) {
            instance = new AuthService();
        }
        return instance;
    }

    public void init(Context context) {
        listener.attach(context);
    }
}
