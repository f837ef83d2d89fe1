package cn.lanlarex.www.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark status bar icons on a light status bar (Android M and later).
 */
public class StatusBarLightMode {

    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
