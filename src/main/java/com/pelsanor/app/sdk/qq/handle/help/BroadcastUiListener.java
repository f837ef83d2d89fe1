/*
 * Forwards QQ SDK answers as QBroadcastReceiver broadcasts without any response data. Each
 * broadcast needs the context set by attach.
 */
package com.pelsanor.app.sdk.qq.handle.help;

import android.content.Context;

import com.pelsanor.app.sdk.help.QBroadcastReceiver;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Turns a QQ SDK answer into QBroadcastReceiver's complete / exception / cancel broadcasts.
 */
class BroadcastUiListener implements IUiListener {
    private Context context;

    void attach(Context context) {
        // Keeps the application context, so the singleton holder does not keep the activity alive;
        // a later attach replaces it.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onComplete(Object response) {
        // An answer arriving before attach is dropped without a broadcast.
        if (context != null) {
            QBroadcastReceiver.getInstance().sendonCompleteListener(null, context);
        }
    }

    @Override
    public void onError(UiError error) {
        if (context != null) {
            QBroadcastReceiver.getInstance().sendonExceptionListener(null, context);
        }
    }

    @Override
    public void onCancel() {
        if (context != null) {
            QBroadcastReceiver.getInstance().sendonCancelListener(null, context);
        }
    }
}
