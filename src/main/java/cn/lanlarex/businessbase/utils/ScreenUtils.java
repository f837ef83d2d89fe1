package cn.lanlarex.businessbase.utils;

import android.app.Activity;
import android.content.res.Resources;

public class ScreenUtils {

    /**
     * The system navigation bar height in px, 0 when the system declares none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
