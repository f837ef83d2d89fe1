/*
 * Exercises the social screens against a backend reset before each test, followed by a fresh
 * login. Steps click views and idle the main looper so posted work finishes, and await polls where
 * answers come from request threads. The notices page is checked for its text, read mark and
 * clicks. The group route is followed from JBInterceptor into a GroupMainActivity built from the
 * started intent, and chat broadcasts are checked against the home badge and the count kept in
 * shared preferences.
 */
package com.pelsanor.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.sociality.chat.SNSConstant;
import com.brarevio.sociality.feed.FeedDetailActivity;
import com.brarevio.sociality.group.activity.GroupMainActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.R;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.ui.home.MainActivity;

import io.rong.imkit.RongIM;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The social tab's pages and notices, the group screens through data binding, chat through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Before
    public void login() {
        // Resets before signing in, so every test starts from the seed notices and unread counts
        // rather than what earlier tests left behind.
        TestSupport.backend().reset();
        TestSupport.loginAs(RuntimeEnvironment.getApplication(), "13800000001", "pass1234");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so work the listener posted runs before the caller's asserts.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /** The social tab of the home screen on its notices page, the list laid out. */
    private static RecyclerView notices(Activity main) {
        // The service tab opens the social tab on its feed page with the notice list hidden; the
        // notice tab then swaps the two.
        click(main.findViewById(R.id.tv_home_service));
        View feed = main.findViewById(R.id.feed_page_feed);
        final RecyclerView list = main.findViewById(R.id.feed_notice_list);
        assertEquals(View.VISIBLE, feed.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        click(main.findViewById(R.id.feed_tab_notice));
        assertTrue(main.findViewById(R.id.feed_tab_notice).isSelected());
        assertEquals(View.GONE, feed.getVisibility());
        // Items come from the backend, so the wait comes first; RecyclerView creates child views
        // only in layout, so without measure and layout getChildAt(0) would return null.
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void noticesPageShowsReplyNoticeAndItsClicks() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View item = notices(main).getChildAt(0);
        // Seed notice N1 on post P100: "<replyUser>{…"realname":"Han Meimei"}</replyUser>Nice photo!", unread.
        assertEquals("Han Meimei replied: Nice photo!",
                ((TextView) item.findViewById(R.id.notice_content)).getText().toString());
        // The seed notice starts unread, so its dot shows.
        assertEquals(View.VISIBLE, item.findViewById(R.id.notice_unread).getVisibility());

        // A click marks the notice read, leaving the dot INVISIBLE (its space kept), and opens its
        // post without the reply flag.
        click(item);
        assertEquals(View.INVISIBLE, item.findViewById(R.id.notice_unread).getVisibility());
        Intent comment = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("P100", comment.getStringExtra("companyCommentId"));
        assertFalse(comment.getBooleanExtra("reply", false));

        // A long click opens the same post for a result, with reply true and the reply request
        // code.
        assertTrue(item.performLongClick());
        IntentForResult reply = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SNSConstant.FEED_LIST_RESULT_REPLY, reply.requestCode);
        assertEquals("P100", reply.intent.getStringExtra("companyCommentId"));
        assertTrue(reply.intent.getBooleanExtra("reply", false));
    }

    /**
     * The route only records the started intent, so the group screen is built by hand from that
     * intent and idled until its bindings settle.
     */
    private static GroupMainActivity group(String query) {
        Activity host = Robolectric.buildActivity(FeedDetailActivity.class).setup().get();
        assertTrue(JBInterceptor.getInstance().nativeImp(host, "pelsanor_group?" + query));
        Intent intent = shadowOf(host).getNextStartedActivity();
        GroupMainActivity group = Robolectric.buildActivity(GroupMainActivity.class, intent).setup().get();
        idle();
        return group;
    }

    /**
     * Builds a new group screen for each query, so the visibility reflects that query alone.
     */
    private static int floatVisibility(String query) {
        return group(query).findViewById(R.id.group_main_float).getVisibility();
    }

    @Test
    public void groupRouteShowsNameAndFloatOnlyForManagersOrType2() {
        // With isManager 0 and groupType 1 the float stays hidden; isManager 1 or 2, or groupType
        // 2, shows it.
        GroupMainActivity group = group("groupId=g1&groupName=Runners&isManager=0&groupType=1");
        assertEquals("Runners", ((TextView) group.findViewById(R.id.group_head_title)).getText().toString());
        assertEquals(View.VISIBLE, group.findViewById(R.id.group_head_main_info).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.group_main_float).getVisibility());
        assertEquals(View.VISIBLE, floatVisibility("groupName=A&isManager=1"));
        assertEquals(View.VISIBLE, floatVisibility("groupName=A&isManager=2"));
        assertEquals(View.VISIBLE, floatVisibility("groupName=A&isManager=0&groupType=2"));

        // Uses the first screen, the only one given groupId g1, which the post screen must
        // receive.
        click(group.findViewById(R.id.group_main_float));
        Intent post = shadowOf(group).getNextStartedActivity();
        assertEquals(GroupCreateNewsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("g1", post.getStringExtra("groupId"));

        click(group.findViewById(R.id.group_head_back));
        assertTrue(group.isFinishing());
    }

    @Test
    public void groupCreationClicksReachItsViewModel() {
        GroupMainActivity group = group("groupName=Runners&isManager=0&groupType=0");
        // The two markers are exclusive: choosing interest clears the public mark to "" and ticks
        // the interest one.
        click(group.findViewById(R.id.group_head_main_info));
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        TextView publicMark = form.findViewById(R.id.group_create_public_selector);
        TextView interestMark = form.findViewById(R.id.group_create_intrest_selector);
        click(form.findViewById(R.id.group_create_public_layout));
        assertEquals("✓", publicMark.getText().toString());
        click(form.findViewById(R.id.group_create_intrest_layout));
        assertEquals("", publicMark.getText().toString());
        assertEquals("✓", interestMark.getText().toString());

        click(form.findViewById(R.id.add_group_member));
        Intent members = shadowOf(group).getNextStartedActivity();
        assertEquals(FindAtUserListActivity.class.getName(), members.getComponent().getClassName());

        ((EditText) form.findViewById(R.id.et_group_name)).setText("Climbers");
        // Completing closes the form and renames the header; reopening shows the saved name, and
        // closing drops the unsaved "Other".
        click(form.findViewById(R.id.group_create_complete));
        assertFalse(form.isShowing());
        assertEquals("Climbers", ((TextView) group.findViewById(R.id.group_head_title)).getText().toString());

        click(group.findViewById(R.id.group_head_main_info));
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Climbers", ((EditText) again.findViewById(R.id.et_group_name)).getText().toString());
        ((EditText) again.findViewById(R.id.et_group_name)).setText("Other");
        click(again.findViewById(R.id.group_create_close));
        assertFalse(again.isShowing());
        assertEquals("Climbers", ((TextView) group.findViewById(R.id.group_head_title)).getText().toString());
    }

    /**
     * Sent to the app's own package as a real broadcast, then idled so the registered receivers
     * run.
     */
    private static void chatMessage(String sender, String text) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RongIM.ACTION_RECEIVE_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(RongIM.EXTRA_SENDER_ID, sender).putExtra(RongIM.EXTRA_CONTENT, text));
        idle();
    }

    /**
     * The default -1 tells a count that was never written apart from a stored 0.
     */
    private static int keptChatCount() {
        return (int) SPUtils.get(RuntimeEnvironment.getApplication(), "USER_INFO", "USER_INFO_PUSH_COUNT", -1);
    }

    @Test
    public void chatMessagesCountInTheBadgeUntilTheirConversationIsOpened() {
        // One unread notice on the backend gives a badge of 1, with no chat messages kept yet.
        TestSupport.backend().setUnread("13800000001", 1);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        final TextView badge = c.get().feed_notice_no_read;
        TestSupport.await(() -> "1".contentEquals(badge.getText()));
        assertEquals(0, keptChatCount());

        chatMessage("10002", "hello");
        chatMessage("10002", "are you there?");
        chatMessage("10003", "hi");
        // Pause then resume makes the screen reread the counts: 1 notice plus 3 chat messages
        // gives a badge of 4.
        c.pause().resume();
        TestSupport.await(() -> "4".contentEquals(badge.getText()));

        // Opening the conversation with 10002 drops its two messages, leaving 3 - 2 = 1 kept for
        // 10003, and starts no activity.
        assertTrue(JBInterceptor.getInstance().nativeImp(c.get(), "pelsanor_conversation?targetUserId=10002&title=Han"));
        assertEquals(1, keptChatCount());
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
