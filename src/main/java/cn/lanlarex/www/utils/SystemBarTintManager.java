/*
 * Adds a full-width view, sized to the platform status bar height, at the top of the activity's
 * decor view. It starts hidden; the two setters show it and colour it.
 */
package cn.lanlarex.www.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Paints a coloured view behind the (translucent) status bar: a view of status bar height at the
 * top of the window's decor view.
 */
public class SystemBarTintManager {
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        // The cast and the FrameLayout params with TOP gravity rely on the decor view being a
        // ViewGroup that honours FrameLayout layout params.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Hidden until setStatusBarTintEnabled(true), so setting a colour alone shows nothing.
        statusBarTintView.setVisibility(View.GONE);
        decor.addView(statusBarTintView);
    }

    private static int statusBarHeight(Resources resources) {
        // Looks up the framework dimen by name; if it is not found the id is 0 and the view gets
        // height 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }
}
