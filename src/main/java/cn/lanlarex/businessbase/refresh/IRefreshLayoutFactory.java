package cn.lanlarex.businessbase.refresh;

import android.content.Context;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;

/**
 * Creates the header that MaterialRefreshLayout shows while the list is pulled and refreshed.
 */
public interface IRefreshLayoutFactory {
    BaseRefreshLayout create(Context context);
}
