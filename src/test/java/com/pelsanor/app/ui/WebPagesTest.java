/*
 * Exercises the app's page routing and the screens it opens, each time starting from a URI handed
 * to JBInterceptor. The helpers route from a freshly set-up ShortRentMeetOrderConfirmActivity,
 * take the intent it started and build the target activity from that intent. Each test therefore
 * checks both the routing decision and the screen that opens. Pages under the backend's base URL
 * open in WebActivity, other hosts in BrowseActivity. The ticket test needs a signed-in user,
 * because the backend answers activity/confirmTickets only for a token it issued at login, and the
 * pay-success test hands the PayLoop handler a paid answer by hand.
 */
package com.pelsanor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.webview.BrowseActivity;
import cn.lanlarex.meeting.ShortRentMeetOrderConfirmActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.R;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.pay.PayLoop;
import com.pelsanor.app.ui.activitys.ActivitiesOrderConfirmActivity;
import com.pelsanor.app.ui.home.MediaShareActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Web pages and sharing: routes to pages, the share panel, ticket confirmation, pay success pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Before
    public void seed() {
        TestSupport.backend().reset();
    }

    /**
     * Returns the next activity the launcher started; if the interceptor claims the URI but starts
     * nothing, this is null and the caller's getComponent call fails.
     */
    private static Intent routed(String uri) {
        Activity from = Robolectric.setupActivity(ShortRentMeetOrderConfirmActivity.class);
        assertTrue(JBInterceptor.getInstance().interceptUri(from, uri));
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Prefixing the backend base URL is what makes the router pick WebActivity; setup() takes the
     * activity through create, start and resume before the test reads it.
     */
    private static WebActivity webPage(String path) {
        Intent intent = routed(TestSupport.backend().baseUrl() + path);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void ownPageOpensInWebActivityAndOtherSitesInBrowseActivity() {
        String page = TestSupport.backend().baseUrl() + "views/feedback/feedback.html";
        WebActivity web = webPage("views/feedback/feedback.html");
        String loaded = shadowOf(web.webFragment.getWebView()).getLastLoadedUrl();
        // The loaded URL may carry extra query parameters after the page address, but it must
        // include sourceApp=android; the URL itself is the failure message.
        assertTrue(loaded, loaded.startsWith(page) && loaded.contains("sourceApp=android"));

        Intent other = routed("https://example.org/news?id=3");
        assertEquals(BrowseActivity.class.getName(), other.getComponent().getClassName());
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, other).setup().get();
        // The BrowseActivity web view has no id of its own here and is taken as the first child of
        // the web_content container.
        WebView view = (WebView) ((ViewGroup) browse.findViewById(R.id.web_content)).getChildAt(0);
        assertEquals("https://example.org/news?id=3", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void shareButtonOpensThePanelAndEveryChannelEndsNotInstalled() {
        WebActivity web = webPage("views/member/vip.html");
        web.findViewById(R.id.head_right).performClick();
        // The share panel is started for a result, so it appears only in the for-result queue.
        Intent share = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(MediaShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(web.shareUrl, share.getStringExtra("url"));

        final MediaShareActivity panel = Robolectric.buildActivity(MediaShareActivity.class, share).setup().get();
        final String notInstalled = panel.getString(R.string.share_not_installed);
        for (int channel : new int[]{R.id.share_qq, R.id.share_qzone, R.id.share_weibo, R.id.share_wechat}) {
            // Cleared for each channel so the await sees this click's toast, not the one left by
            // the previous channel.
            ShadowToast.reset();
            panel.findViewById(channel).performClick();
            TestSupport.await(() -> notInstalled.equals(ShadowToast.getTextOfLatestToast()));
            // A channel that is not installed leaves the panel open for another choice.
            assertFalse(panel.isFinishing());
        }
        // After all four clicks no channel has set a result, so the panel still reports
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(panel).getResultCode());
    }

    @Test
    public void confirmTicketsOpensTheConfirmScreenWithTheServersTickets() {
        // Without a token issued at login, the backend answers activity/confirmTickets with code
        // 401.
        TestSupport.loginAs(RuntimeEnvironment.getApplication(), "13800000001", "pass1234");
        final WebActivity web = webPage("views/member/vip.html");
        Map<String, String> params = new HashMap<>();
        params.put("activityId", "A100");
        params.put("ticketId", "T2");
        params.put("num", "2");
        // The backend looks up activity A100 and ticket T2 in its seed data, requires num above 0,
        // and answers totalPrice as price times num, for example 120 × 2 = 240.
        web.confirmTickets(params);
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one found inside the await
        // is stored in the array; the lambda cannot assign a plain local.
        TestSupport.await(() -> (next[0] = shadowOf(web).getNextStartedActivity()) != null);
        assertEquals(ActivitiesOrderConfirmActivity.class.getName(), next[0].getComponent().getClassName());

        ActivitiesOrderConfirmActivity confirm = Robolectric.buildActivity(ActivitiesOrderConfirmActivity.class, next[0]).setup().get();
        // The confirm screen's text is read from the first child of route_target_content.
        String shown = ((TextView) ((FrameLayout) confirm.findViewById(R.id.route_target_content)).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("Founders' evening") && shown.contains("VIP") && shown.contains("× 2")
                && shown.contains("total 240"));
    }

    @Test
    public void paySuccessOpensTheCompanySuccessPageWithCompanyIdOnlyWhenGiven() {
        String success = TestSupport.backend().baseUrl() + "company/success?packageType=";
        WebActivity web = webPage("views/member/vip.html");
        // The baseline is taken after the page opened, so the await below lasts until this
        // payment's unpaid result has been posted, before the paid answer is injected.
        final int errors = TestSupport.backend().payErrors().size();
        JBInterceptor.getInstance().interceptUri(web, "pelsanor_payment?payWay=1&paymentInfo=o1&paymentNum=P1&paymentType=2&companyId=7");
        TestSupport.await(() -> TestSupport.backend().payErrors().size() > errors);
        // the answer only a real payment could give, posted as AliPayment posts it
        PayLoop.getIntstance().getPayHandler().handleMessage(Message.obtain(null, 1537, "resultStatus={9000};memo={};result={}"));
        // paymentType 2 fills packageType, and the non-empty companyId 7 is appended after it.
        assertEquals(success + "2&companyId=7", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
        // Opening the success page also finishes the web page.
        assertTrue(web.isFinishing());

        web = webPage("views/member/vip.html");
        // Called directly with an empty companyId, so the expected URL ends at packageType=3 with
        // no companyId parameter.
        web.paySuccess("pelsanor_payment?paymentNum=P2&paymentType=3&companyId=", "P2");
        assertEquals(success + "3", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
    }
}
