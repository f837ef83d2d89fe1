/*
 * Supplies the refresh header: each create call builds a new NBGifLayout with a 20dp GIF and
 * starts its animation at once, which also makes the GIF visible.
 */
package com.pelsanor.app.utils;

import android.content.Context;

import cn.lanlarex.businessbase.refresh.IRefreshLayoutFactory;
import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.utils.DensityUtil;

public class RefreshLayoutFactoryImp implements IRefreshLayoutFactory {
    @Override
    public BaseRefreshLayout create(Context context) {
        NBGifLayout layout = new NBGifLayout(context);
        layout.setGifSize(DensityUtil.dip2px(context, 20));
        layout.start();
        return layout;
    }
}
