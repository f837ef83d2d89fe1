/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (vendor jar open_sdk_*.jar, not on Maven
 * Central). There is no QQ client to hand a share or sign-in to: isQQInstalled looks for the QQ
 * package as the SDK does, and share and login requests always end in the listener's onCancel.
 * Nothing is ever shared or signed in.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
        return 0;
    }

    /** QQ's answer to a request (10103 QQ share, 10104 QZone share, 11101 login): none comes here, so cancel. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null || (requestCode != 10103 && requestCode != 10104 && requestCode != 11101)) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
