/*
 * Hosts one content view under a header made by a static factory, and turns a downward drag at the
 * content's top into pull-to-refresh. Touches go through onInterceptTouchEvent, where beginDrag
 * decides whether a drag has started, and then onTouchEvent moves the content and header with
 * moveTo and reports the pull fraction to the header. On up or cancel, release either snaps back
 * or holds the header and calls the listener, after which finishRefresh resets. mOffset is the
 * shared position that moveTo writes and onLayout reapplies.
 */
package cn.lanlarex.www.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.lanlarex.businessbase.refresh.IRefreshLayoutFactory;

/**
 * Pull-to-refresh container: hosts one content view (the list) and a header made by the factory
 * the app installs. Pulling down while the content is at its top moves both down; released past
 * the refresh height it keeps the header showing and calls the refresh listener until
 * finishRefresh.
 */
public class MaterialRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh(MaterialRefreshLayout layout);
    }

    /**
     * Read only in the constructor, so it affects only layouts built afterwards; when it is null
     * there is no header, and every header call below checks for that.
     */
    private static IRefreshLayoutFactory sFactory;

    private BaseRefreshLayout mHeader;
    /**
     * The last added child that is not the header; only this view moves and decides whether a drag
     * may start.
     */
    private View mContent;
    private OnRefreshListener mListener;
    private final int mTouchSlop;
    /**
     * 50dp in pixels, e.g. 150px at density 3; an offset equal to it is pull fraction 1.
     */
    private final float mRefreshHeight;
    private float mDownY;
    private float mOffset;
    private boolean mDragging;
    private boolean mRefreshing;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = 50 * getResources().getDisplayMetrics().density;
        if (sFactory != null) {
            mHeader = sFactory.create(context);
            // The header is added here, before any XML children, which then become mContent
            // through onViewAdded.
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    /**
     * Sets the factory of the headers of the layouts created from then on.
     */
    public static void setRefreshLayoutFactory(IRefreshLayoutFactory factory) {
        sFactory = factory;
    }

    public BaseRefreshLayout getHeader() {
        return mHeader;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Ends a refresh: the content moves back up and the header completes.
     */
    public void finishRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        // Snaps back without animation, and the header's onComlete runs after it has already been
        // moved out of view.
        moveTo(0);
        if (mHeader != null) {
            mHeader.onComlete(this);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The constructor's own addView of the header passes through here, since mHeader is
        // assigned first; this check keeps the header from becoming the content.
        if (child != mHeader) {
            mContent = child;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's height is only known after layout, so the offset is reapplied here to place
        // the header at offset minus its real height.
        moveTo(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && beginDrag(ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                // Claims the down so the layout keeps getting the stream when no child consumes
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beginDrag(ev.getY())) {
                    // Half the finger distance from the down point, capped at twice the refresh
                    // height: a 200px drag gives 100px, and with a 150px refresh height the cap of
                    // 300px is reached at a 600px drag.
                    moveTo(Math.min((ev.getY() - mDownY) / 2, mRefreshHeight * 2));
                    if (mHeader != null) {
                        mHeader.onPull(this, mOffset / mRefreshHeight);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a started drag is released; a tap or a move under the slop leaves the
                // position unchanged.
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean beginDrag(float y) {
        // All conditions must hold: no drag while refreshing, movement past the slop, and content
        // that cannot scroll further up, meaning it is at its top.
        if (!mDragging && !mRefreshing && y - mDownY > mTouchSlop
                && mContent != null && !mContent.canScrollVertically(-1)) {
            mDragging = true;
            if (mHeader != null) {
                mHeader.onBegin(this);
            }
        }
        // Stays true until up, cancel or the next down, so later moves skip these checks.
        return mDragging;
    }

    private void release() {
        // E.g. an offset of 120 with a refresh height of 150 gives 0.8 and snaps back; 150 or more
        // starts a refresh.
        float fraction = mOffset / mRefreshHeight;
        if (mHeader != null) {
            mHeader.onRelease(this, fraction);
        }
        if (fraction < 1) {
            moveTo(0);
            return;
        }
        mRefreshing = true;
        // Holds at exactly the refresh height, however far the pull went.
        moveTo(mRefreshHeight);
        if (mHeader != null) {
            mHeader.onRefreshing(this);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            // Keeps the header just above the content's top edge: fully hidden at offset 0, fully
            // shown once the offset reaches its height.
            mHeader.setTranslationY(offset - mHeader.getHeight());
        }
    }
}
