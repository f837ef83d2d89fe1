/*
 * Pull-to-refresh header that shows a GIF whose frame follows the pull distance. While the user
 * pulls, onPull seeks the GIF to the share of its duration that matches the pull; during refresh
 * the GIF plays, and on completion it stops. The view is added hidden at construction and becomes
 * visible on the first pull change or start call. getGifRes supplies the resource and is called
 * from the constructor, so an override runs before any subclass fields are set.
 */
package com.pelsanor.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.DensityUtil;

import com.pelsanor.app.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class NBGifLayout extends BaseRefreshLayout {
    private GifDrawable mGifDrawable;
    private GifImageView mGifView;
    private Context mContext;
    private int mGifSize;
    private int mGifOffset;
    private float mPrecent;

    public NBGifLayout(Context context) {
        super(context);
        init(context);
    }

    public NBGifLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NBGifLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context cxt) {
        mContext = cxt;
        addGifView();
        initGifInfos();
    }

    protected void addGifView() {
        // In this class's constructor mGifSize is still 0, so the 20dp default applies; setGifSize
        // changes the size afterwards.
        mGifSize = mGifSize == 0 ? DensityUtil.dip2px(mContext, 20) : mGifSize;
        mGifOffset = DensityUtil.dip2px(mContext, 5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mGifSize, mGifSize);
        // Leaves 15dp above and 5dp below the GIF, which is centred horizontally in the header.
        params.setMargins(0, DensityUtil.dip2px(mContext, 15), 0, mGifOffset);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mGifView = new GifImageView(mContext);
        mGifView.setLayoutParams(params);
        mGifView.setImageResource(getGifRes());
        mGifView.setVisibility(GONE);
        addView(mGifView);
    }

    private void initGifInfos() {
        // The cast relies on getGifRes naming a GIF, which GifImageView loads as a GifDrawable;
        // the drawable is fetched only once, here.
        mGifDrawable = (GifDrawable) mGifView.getDrawable();
    }

    public void setGifSize(int size) {
        mGifSize = size;
        if (mGifView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGifView.getLayoutParams();
        // Resizes the existing view only; setting width and height to the same value keeps the GIF
        // square.
        params.width = params.height = mGifSize;
        mGifView.setLayoutParams(params);
    }

    public void start() {
        // Does nothing when no GifDrawable was obtained.
        if (mGifDrawable == null) {
            return;
        }
        mGifView.setVisibility(VISIBLE);
        mGifDrawable.start();
    }

    public void stop() {
        if (mGifDrawable == null) {
            return;
        }
        mGifDrawable.stop();
    }

    @Override
    public void onBegin(MaterialRefreshLayout materialLayout) {
        // Rewinds to the first frame so the next pull starts the animation from the beginning.
        mGifDrawable.stop();
        mGifDrawable.seekTo(0);
    }

    @Override
    public void onPull(MaterialRefreshLayout materialLayout, float fraction) {
        float tmp = mPrecent;
        mPrecent = DensityUtil.limitValue(1, fraction);
        // Math.min keeps the share at most 1, so the seek never goes past the GIF's duration.
        mPrecent = Math.min(1f, mPrecent);
        // Skips the seek when the share is the same as on the previous call, so the same frame is
        // not decoded again.
        if (tmp == mPrecent) {
            return;
        }
        mGifView.setVisibility(VISIBLE);
        // E.g. a share of 0.5 on a 1000 ms GIF seeks to 500 ms.
        mGifDrawable.seekTo((int) (mGifDrawable.getDuration() * mPrecent));
    }

    @Override
    public void onRelease(MaterialRefreshLayout materialLayout, float fraction) {

    }

    @Override
    public void onRefreshing(MaterialRefreshLayout materialLayout) {
        // Plays on from the frame where the pull left it.
        mGifDrawable.start();
    }

    @Override
    public void onComlete(MaterialRefreshLayout materialLayout) {
        mGifDrawable.stop();
    }

    protected int getGifRes() {
        return R.raw.nb_loading_gif;
    }
}
