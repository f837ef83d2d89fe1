/*
 * These tests check MyOrderActivity, whose TabFragment pages hold visit and order lists backed by
 * VisitListAdapter with a footer row. They cover the starting tab chosen by the "item" extra,
 * paging until the server runs out of records, a failed first load with retry, pull-to-refresh
 * through the NBGifLayout header, and the back key returning to MainActivity. One test drives the
 * adapter's footer states directly without an activity. The helpers list, adapter and footer find
 * a page's RecyclerView among the TabFragment's child fragments and bring its footer row into
 * view.
 */
package cn.lanlarex.visit;

import static cn.lanlarex.www.recyclerview.LoadMoveRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_ERROR;
import static cn.lanlarex.www.recyclerview.LoadMoveRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOADING;
import static cn.lanlarex.www.recyclerview.LoadMoveRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_LOOKMOVE;
import static cn.lanlarex.www.recyclerview.LoadMoveRecyclerAdapter.ITEM_TYPE_BOTTOM_STATE_NO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.lanlarex.tabfragment.TabFragment;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.SPUtils;

import com.pelsanor.app.TestSupport;
import com.pelsanor.app.utils.NBGifLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    /**
     * Logins write the user's details and token into this context's shared preferences, which the
     * activities then read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void opensOnTheItemTabAndPagesThroughTheServersRecords() {
        // The "item" extra selects the starting page of the ViewPager, here page 1.
        MyOrderActivity activity = open(1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.tab_pager)).getCurrentItem());

        // The visit list gets five records, fewer than the orders' first page of ten. Its footer
        // therefore starts in the no-more state, with switch child 1 and the no-more text.
        RecyclerView visits = list(activity, MyVisitStatusListFragment.class);
        TestSupport.await(() -> adapter(visits).getContentItemCount() == 5);
        FootViewHolder end = footer(visits);
        assertEquals(app.getString(R.string.uw_click_no_more), end.load_more_button.getText().toString());
        assertEquals(1, end.product_more_switch.getDisplayedChild());

        RecyclerView orders = list(activity, MyOrderStatusListFragment.class);
        TestSupport.await(() -> adapter(orders).getContentItemCount() == 10);
        // A full first page of ten leaves the footer in the loading state and allows another load.
        assertEquals(ITEM_TYPE_BOTTOM_STATE_LOADING, adapter(orders).getBottomState());
        assertTrue(adapter(orders).isLoadMove());
        // Position 10 is the footer row. Bringing it into view loads the next page, which adds two
        // records for a total of 12 and moves the footer to the no-more state.
        orders.scrollToPosition(10);
        TestSupport.await(() -> adapter(orders).getContentItemCount() == 12);
        assertEquals(ITEM_TYPE_BOTTOM_STATE_NO, adapter(orders).getBottomState());

        // The back key starts MainActivity and finishes this activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent personal = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pelsanor.app.ui.home.MainActivity", personal.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsRetryThatLoadsAgain() {
        TestSupport.loginAs(app, "13800000001", "pass1234");
        // The token is replaced after login so the first page request fails. The footer must then
        // show the retry text with no records loaded.
        SPUtils.put(app, "USER_INFO", "USER_INFO_TOKEN", "expired");
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView orders = list(activity, MyOrderStatusListFragment.class);
        TestSupport.await(() -> adapter(orders).getBottomState() == ITEM_TYPE_BOTTOM_STATE_ERROR);
        FootViewHolder footer = footer(orders);
        assertEquals(app.getString(R.string.uw_click_load), footer.load_more_button.getText().toString());
        assertEquals(0, adapter(orders).getContentItemCount());

        // Logging in again restores a valid token before the retry is clicked, so the retry loads
        // the normal first page of ten.
        TestSupport.loginAs(app, "13800000001", "pass1234");
        footer.load_more_button.performClick();
        TestSupport.await(() -> adapter(orders).getContentItemCount() == 10);
        assertTrue(adapter(orders).isLoadMove());
    }

    @Test
    public void pullingTheListRefreshesItThroughTheGifHeader() {
        // Two pages are loaded, then the list is scrolled back to the top. The refresh layout only
        // accepts the pull once the list cannot scroll further up.
        RecyclerView orders = list(open(0), MyOrderStatusListFragment.class);
        TestSupport.await(() -> adapter(orders).getContentItemCount() == 10);
        orders.scrollToPosition(10);
        TestSupport.await(() -> adapter(orders).getContentItemCount() == 12);
        orders.scrollToPosition(0);
        TestSupport.await(() -> !orders.canScrollVertically(-1));

        MaterialRefreshLayout refresh = (MaterialRefreshLayout) orders.getParent();
        assertTrue(refresh.getHeader() instanceof NBGifLayout);
        long t = SystemClock.uptimeMillis();
        // A touch gesture with events 10 ms apart goes down at y 10, moves through 40 to 400, and
        // lifts at 400, a pull of 390 px. It must start a refresh at once. When the refresh ends,
        // the list holds only the first page of 10 again, and the list is no longer moved down.
        float[] ys = {10, 40, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        assertTrue(refresh.isRefreshing());
        TestSupport.await(() -> !refresh.isRefreshing());
        assertEquals(10, adapter(orders).getContentItemCount());
        assertEquals(0f, orders.getTranslationY(), 0f);
    }

    @Test
    public void footerStatesFollowTheLoadRules() {
        // With no data the footer is the only row, so the item count is 1 and position 0 is the
        // bottom view.
        VisitListAdapter adapter = new VisitListAdapter();
        FootViewHolder footer = adapter.getFooterView(new FrameLayout(app));
        final int[] clicks = {0};
        // Counts how many clicks on the footer button reach the load listener.
        adapter.setLoadMove(v -> clicks[0]++);
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.isBottomView(0));

        // Loading shows switch child 0 and blocks another load until the state changes.
        adapter.loadDate();
        adapter.initFooter(footer);
        assertFalse(adapter.isLoadMove());
        assertEquals(0, footer.product_more_switch.getDisplayedChild());

        // An error allows loading again and shows the retry text, and clicking it calls the
        // listener once.
        adapter.loadDateError();
        adapter.initFooter(footer);
        assertTrue(adapter.isLoadMove());
        assertEquals(app.getString(R.string.uw_click_load), footer.load_more_button.getText().toString());
        footer.load_more_button.performClick();
        assertEquals(1, clicks[0]);

        adapter.setBottomState(ITEM_TYPE_BOTTOM_STATE_LOOKMOVE);
        adapter.initFooter(footer);
        assertTrue(adapter.isFinished());
        assertEquals(app.getString(R.string.uw_click_Look), footer.load_more_button.getText().toString());

        // In the no-more state the button has no click handler, so performClick returns false and
        // the count stays at 1.
        adapter.setNoDate();
        adapter.initFooter(footer);
        assertEquals(1, footer.product_more_switch.getDisplayedChild());
        assertEquals(app.getString(R.string.uw_click_no_more), footer.load_more_button.getText().toString());
        assertFalse(footer.load_more_button.performClick());
        assertEquals(1, clicks[0]);

        // prepare allows loading again while setting the bottom state to no-more.
        adapter.prepare();
        assertTrue(adapter.isLoadMove());
        assertEquals(ITEM_TYPE_BOTTOM_STATE_NO, adapter.getBottomState());

        // Removing or adding the footer twice has the same effect as doing it once, so the count
        // changes only between 0 and 1.
        adapter.removeFootView();
        adapter.removeFootView();
        assertEquals(0, adapter.getItemCount());
        assertFalse(adapter.hasBottom());
        adapter.addFootView();
        adapter.addFootView();
        assertEquals(1, adapter.getItemCount());
    }

    /**
     * Logs in with the working account, then starts the activity on the given tab.
     */
    private MyOrderActivity open(int item) {
        TestSupport.loginAs(app, "13800000001", "pass1234");
        Intent intent = new Intent(app, MyOrderActivity.class).putExtra("item", item);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /**
     * The activity's TabFragment is searched for the child fragment of the given class, and that
     * fragment's visit_list is returned. If no such fragment exists, the method fails with the
     * class name.
     */
    private static RecyclerView list(MyOrderActivity activity, Class<? extends VisitListFragment> page) {
        TabFragment tabs = (TabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.visit_list);
            }
        }
        throw new AssertionError(page.getName());
    }

    private static VisitListAdapter adapter(RecyclerView list) {
        return (VisitListAdapter) list.getAdapter();
    }

    /** The footer row, scrolled into view. */
    private static FootViewHolder footer(RecyclerView list) {
        // The footer always sits at the last adapter position.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        View[] row = new View[1];
        // The wait ends once pending adapter updates and layout are done and the row has a view.
        // The view is stored in an array because a lambda cannot assign to a local variable.
        TestSupport.await(() -> !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()
                && (row[0] = list.getLayoutManager().findViewByPosition(last)) != null);
        return (FootViewHolder) list.getChildViewHolder(row[0]);
    }
}
