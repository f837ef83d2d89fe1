package com.lanlarex.jbInterceptor.beans;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * A route bean: JBInterceptor creates one per navigation for "<schema><name>?..." and calls
 * startActiviy. Subclasses build the Intent in jump.
 */
public abstract class JumpVo {
    /** Extras handed to JBInterceptor.nativeImp with the URI; copied onto the Intent in initIntent. */
    private Intent extras;

    public abstract boolean isReplace();

    public abstract void setReplace(boolean replace);

    public abstract boolean startActiviy(Context context, String url, boolean isNewFlag);

    protected abstract Intent jump(Context context, String url, boolean isNewFlag);

    public abstract boolean isLogin();

    public abstract void setLogin(boolean login);

    public abstract Integer getRequestCode();

    public abstract void setRequestCode(Integer requestCode);

    public void setExtras(Intent extras) {
        this.extras = extras;
    }

    /**
     * Puts every URL parameter on the Intent as a String extra, then the caller's extras (which win
     * on a clash). Does nothing for a null Intent.
     */
    public void initIntent(Context context, String url, Intent intent, HashMap<String, String> map) {
        if (intent == null) {
            return;
        }
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        if (extras != null && extras.getExtras() != null) {
            intent.putExtras(extras);
        }
    }
}
