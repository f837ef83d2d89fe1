/*
 * Calls XiaoMiMessageReceiver.onReceive directly with push intents, idles the main looper, then
 * inspects activities started on the application, broadcasts sent and values kept in shared
 * preferences. Clicked messages are checked for which screen their content or their "url" extra
 * opens, an arrived message for the unread broadcast, and register commands for where the
 * registration token ends up locally and on the test backend. All tests share the one backend
 * started by TestSupport.
 */
package com.pelsanor.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.lanlarex.businessbase.webview.BrowseActivity;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.sociality.feed.FeedDetailActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.R;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.social.GroupNoticeActivity;
import com.pelsanor.app.ui.WebActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The push receiver (declared in the manifest) over the push stand-in's broadcasts, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class XiaoMiMessageReceiverTest {
    /**
     * Used both to sign in and to look up the push token the backend holds for this user.
     */
    private static final String MOBILE = "13800000001";

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs onReceive synchronously on a new receiver, then idles so work it posted to the main
     * looper finishes before the asserts; Serializable lets both message and command objects go in
     * through one putExtra.
     */
    private static void deliver(String action, String extra, java.io.Serializable message) {
        new XiaoMiMessageReceiver().onReceive(app(), new Intent(action).putExtra(extra, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With a null url the extra map is never set, so only the content can name a target.
     */
    private static MiPushMessage clicked(String content, String url) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        message.setNotified(true);
        if (url != null) {
            message.setExtra(Collections.singletonMap("url", url));
        }
        return message;
    }

    /**
     * Pops the next activity started on the application; null means nothing was started since the
     * last pop.
     */
    private static String started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void clickedNotificationRoutesJsonUrlElseExtraUrl() {
        // The content's JSON "url" wins over the extra url, so the feed detail screen opens rather
        // than the group screen.
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE,
                clicked("{\"url\":\"pelsanor_feedDetails\"}", "pelsanor_group"));
        assertEquals(FeedDetailActivity.class.getName(), started());

        // A push opens the group route on its notices.
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE,
                clicked("Your group has news", "pelsanor_group"));
        // Content that is not JSON leaves the "url" extra to decide the target.
        assertEquals(GroupNoticeActivity.class.getName(), started());

        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE,
                clicked("{\"title\":\"no url\"}", "pelsanor_group"));
        // JSON content without a "url" opens nothing, even though the extra still names the group
        // route.
        assertNull(started());
    }

    @Test
    public void clickedWebAddressOpensInANewTaskAndItsPageCanPay() {
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE,
                clicked("{\"url\":\"https://example.org/news\"}", null));
        // Started from the application context rather than an activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        Intent other = shadowOf(app()).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), other.getComponent().getClassName());
        assertNotEquals(0, other.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // With no MainActivity running, the own page's payment route still reaches the billing stand-in.
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE,
                clicked("{\"url\":\"" + TestSupport.backend().baseUrl() + "views/member/vip.html\"}", null));
        // An address on the backend's own base URL opens WebActivity instead of BrowseActivity.
        Intent own = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), own.getComponent().getClassName());
        assertNotEquals(0, own.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, own).setup().get();
        JBInterceptor.getInstance().interceptUri(web, "pelsanor_payment?payWay=1&paymentInfo=push1");
        // Polls the looper because the payment answer comes back from a request thread; the
        // failure dialog is its first visible result.
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(web.getString(R.string.order_pay_failure),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void arrivedNotificationSendsUnreadBroadcast() {
        // Without setNotified(true) the message is treated as arrived rather than clicked.
        MiPushMessage message = new MiPushMessage();
        message.setContent("new notice");
        deliver(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, PushMessageReceiver.EXTRA_MESSAGE, message);
        // The last broadcast recorded is the one the receiver just sent.
        Intent sent = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
        assertEquals("UW_USER_NOTICE_UNREADCOUNT", sent.getAction());
        assertEquals(app().getPackageName(), sent.getPackage());
    }

    /**
     * A "register" command whose only argument is the registration id, delivered under the command
     * extra.
     */
    private static void register(String regId) {
        MiPushCommandMessage command = new MiPushCommandMessage();
        command.setCommand("register");
        command.setCommandArguments(Collections.singletonList(regId));
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_COMMAND, command);
    }

    @Test
    public void appStartRegistersAndBindsTheTokenThenStoresOnlyWhenSettingOff() {
        // The app registered at its start; the push service's answer arrives once the looper runs.
        TestSupport.loginAs(app(), MOBILE, "pass1234");
        // The non-empty check keeps the wait from passing before any token was stored; equality
        // with the backend shows the token was also bound there.
        TestSupport.await(() -> {
            String token = (String) SPUtils.get(app(), "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", "");
            return !token.isEmpty() && token.equals(TestSupport.backend().pushToken(MOBILE));
        });

        // With push dynamics switched off, a new registration id is kept locally but not sent to
        // the backend, as the next two asserts show.
        SPUtils.put(app(), "USER_INFO", "USER_INFO_PUSH_DYNAMICS", false);
        register("reg-off");
        assertEquals("reg-off", SPUtils.get(app(), "USER_INFO_XIAOMI_TOKEN", "USER_INFO_XIAOMI_TOKEN", ""));
        assertNotEquals("reg-off", TestSupport.backend().pushToken(MOBILE));
    }
}
