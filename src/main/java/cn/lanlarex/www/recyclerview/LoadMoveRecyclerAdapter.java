/*
 * Appends one footer row after a subclass's content rows to show paging state: loading, error with
 * retry, no more data, or look more. Subclasses supply the content count, content view holders,
 * binding and the footer layout id. Positions at or past the content count are routed to the
 * footer type. setBottomState records the state, updates the isWaiting and isFinished flags and
 * rebinds the footer. Callers check isLoadMove or isScroll before requesting the next page. The
 * loadMove listener is put on the footer button in the error and look-more states.
 */
package cn.lanlarex.www.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class LoadMoveRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * Negative, so it stays apart from the default type 0 that content rows get from
     * super.getItemViewType.
     */
    public static final int ITEM_TYPE_BOTTOM = -101;
    /**
     * The four footer states accepted by setBottomState; initFooter treats NO and any unlisted
     * value alike.
     */
    public static final int ITEM_TYPE_BOTTOM_STATE_ERROR = -102;
    public static final int ITEM_TYPE_BOTTOM_STATE_LOADING = -103;
    public static final int ITEM_TYPE_BOTTOM_STATE_NO = -104;
    public static final int ITEM_TYPE_BOTTOM_STATE_LOOKMOVE = -105;

    public View.OnClickListener loadMove;

    public View.OnClickListener getLoadMove() {
        return loadMove;
    }

    public void setLoadMove(View.OnClickListener loadMove) {
        this.loadMove = loadMove;
    }


    /**
     * Together with isWaiting, this gates isLoadMove and isScroll; true once no further page
     * should be requested.
     */
    private boolean isFinished = false;

    private boolean isWaiting = false;

    /**
     * Footer row count, kept at 0 or 1: addFootView sets it to 1 and removeFootView lowers it to
     * no less than 0.
     */
    private int mBottomCount = 1;

    /**
     * Starts as LOADING while isWaiting starts false, so isLoadMove is true until setBottomState
     * is first called.
     */
    private int bottomState = ITEM_TYPE_BOTTOM_STATE_LOADING;

    /**
     * 获取当前的底部加载状态
     *
     * @return
     */
    public int getBottomState() {
        return bottomState;
    }

    protected abstract RecyclerView.ViewHolder onContextCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onContextBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * 设置底部加载状态
     *
     * @param bottomState
     */
    public void setBottomState(int bottomState) {
        this.bottomState = bottomState;
        // LOADING marks waiting; ERROR clears both flags so a retry can load; NO and LOOKMOVE mark
        // finished. Any other value changes only bottomState and leaves the flags as they were.
        if (bottomState == ITEM_TYPE_BOTTOM_STATE_LOADING) {
            isWaiting = true;
            isFinished = false;
        } else if (bottomState == ITEM_TYPE_BOTTOM_STATE_ERROR) {
            isWaiting = false;
            isFinished = false;
        } else if (bottomState == ITEM_TYPE_BOTTOM_STATE_NO) {
            isWaiting = false;
            isFinished = true;
        } else if (bottomState == ITEM_TYPE_BOTTOM_STATE_LOOKMOVE) {
            isWaiting = false;
            isFinished = true;
        }
        // The footer sits at position getContentItemCount(); with 20 content rows this rebinds
        // position 20 for one item, and with mBottomCount 0 the range is empty.
        notifyItemRangeChanged(getContentItemCount(), mBottomCount);
    }

    /**
     * 没有更多
     */
    public void setNoDate() {
        setBottomState(ITEM_TYPE_BOTTOM_STATE_NO);
    }

    public abstract int getContentItemCount();

    /**
     * 加载失败，点击重试
     */
    public void loadDateError() {
        setBottomState(ITEM_TYPE_BOTTOM_STATE_ERROR);
    }

    /**
     * 加载中
     */
    public void loadDate() {
        setBottomState(ITEM_TYPE_BOTTOM_STATE_LOADING);
    }

    /**
     * 重置加载状态
     */
    public void prepare() {
        // Clears both flags without touching bottomState or rebinding the footer.
        this.isWaiting = false;
        this.isFinished = false;
    }

    @Override
    public int getItemCount() {
        // With 20 content rows and the footer shown, this reports 21; with the footer removed it
        // reports 20.
        return getContentItemCount() + mBottomCount;
    }

    protected abstract int getFooterViewForId();

    /**
     * 判断当前position是否底部view
     *
     * @param position
     * @return
     */
    public boolean isBottomView(int position) {
        return mBottomCount != 0 && position >= getContentItemCount();
    }

    /**
     * 设置显示加载更多
     */
    public void addFootView() {
        this.mBottomCount = 1;
    }

    /**
     * 设置不显示加载更多
     */
    public void removeFootView() {
        // Neither this nor addFootView notifies the RecyclerView, so the caller must refresh the
        // list for the row to appear or vanish.
        this.mBottomCount = Math.max(0, mBottomCount - 1);
    }

    @Override
    public int getItemViewType(int position) {
        int realItemCount = getContentItemCount();
        // Any position past the content is the footer, for example position 20 when there are 20
        // content rows.
        if ((mBottomCount != 0) && (position >= realItemCount)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return super.getItemViewType(position);
        }
    }

    public FootViewHolder getFooterView(ViewGroup viewGroup) {
        // Inflated with no parent, so width MATCH_PARENT and height WRAP_CONTENT are set
        // explicitly.
        View view = View.inflate(viewGroup.getContext(), getFooterViewForId(), null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FootViewHolder(view);
    }

    public void initFooter(RecyclerView.ViewHolder viewHolder) {
        // The cast relies on onBindViewHolder calling this only for ITEM_TYPE_BOTTOM rows, whose
        // holders come from getFooterView.
        FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
        Context context = viewHolder.itemView.getContext();
        if (getBottomState() == ITEM_TYPE_BOTTOM_STATE_LOADING) {
            // Child 0 of the switcher is the loading view; child 1 holds the button in every other
            // state.
            footViewHolder.product_more_switch.setDisplayedChild(0);
        } else if (getBottomState() == ITEM_TYPE_BOTTOM_STATE_ERROR) {
            // When loadMove is null, the reused button keeps whatever listener it had before.
            if (loadMove != null) {
                footViewHolder.load_more_button.setOnClickListener(loadMove);
            }
            footViewHolder.load_more_button.setText(context.getString(R.string.uw_click_load));
            footViewHolder.product_more_switch.setDisplayedChild(1);
        } else if (getBottomState() == ITEM_TYPE_BOTTOM_STATE_LOOKMOVE) {
            if (loadMove != null) {
                footViewHolder.load_more_button.setOnClickListener(loadMove);
            }
            footViewHolder.load_more_button.setText(context.getString(R.string.uw_click_Look));
            footViewHolder.product_more_switch.setDisplayedChild(1);
        } else {
            // No-more state removes the listener so tapping the footer does nothing.
            footViewHolder.load_more_button.setOnClickListener(null);
            footViewHolder.load_more_button.setText(context.getString(R.string.uw_click_no_more));
            footViewHolder.product_more_switch.setDisplayedChild(1);
        }
    }

    /**
     * 判断是否可以滑动
     *
     * @return
     */
    public boolean isScroll() {
        return !isFinished && !isWaiting;
    }

    /**
     * 判断是否有底部
     *
     * @return
     */
    public boolean hasBottom() {
        return mBottomCount >= 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the footer type is built here; every other type goes to the subclass.
        if (viewType == ITEM_TYPE_BOTTOM) {
            return getFooterView(parent);
        } else {
            return onContextCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Derives the type again from the position rather than from the holder, using the same
        // content-count test.
        int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE_BOTTOM) {
            initFooter(holder);
        } else {
            onContextBindViewHolder(holder, position);
        }
    }

    /**
     * 是否已加载完成
     *
     * @return
     */
    public boolean isFinished() {
        return isFinished;
    }

    /**
     * set是否已加载完成
     */
    public void setFinished(boolean finished) {
        // This and setWaiting change the flags directly, leaving bottomState and the footer
        // display unchanged.
        isFinished = finished;
    }

    /**
     * 是否正在加载中
     *
     * @return
     */
    public boolean isWaiting() {
        return isWaiting;
    }

    /**
     * set是否正在加载中
     */
    public void setWaiting(boolean waiting) {
        isWaiting = waiting;
    }

    /**
     * 是否可以加载更多
     */
    public boolean isLoadMove() {
        return !isWaiting && !isFinished;
    }
}
