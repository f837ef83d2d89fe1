package cn.lanlarex.www.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Header of a MaterialRefreshLayout: told when a pull begins, how far it is pulled (1 = far enough
 * to refresh), when it is released, while it refreshes and when the refresh is complete.
 */
public abstract class BaseRefreshLayout extends RelativeLayout {
    public BaseRefreshLayout(Context context) {
        super(context);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onBegin(MaterialRefreshLayout materialLayout);

    public abstract void onPull(MaterialRefreshLayout materialLayout, float fraction);

    public abstract void onRelease(MaterialRefreshLayout materialLayout, float fraction);

    public abstract void onRefreshing(MaterialRefreshLayout materialLayout);

    public abstract void onComlete(MaterialRefreshLayout materialLayout);
}
