/*
 * Covers WelcomeActivity's first-run guide and deep-link forwarding, GuideActivity's pager, and
 * JBInterceptor routing. The routing cases are schema routes with query extras, unknown routes,
 * push routes from a non-activity context, replace navigation, login-gated routes, web addresses
 * and query parsing. Assertions read starts through lastStarted(), which keeps one start and
 * drains the rest, so the application's queue is empty after each check. caller() supplies an
 * Activity to route from, a GuideActivity whose own start-up starts are drained first.
 */
package com.pelsanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.lanlarex.advert.AdvertManager;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.BrowseActivity;
import cn.lanlarex.company.activity.CompanyPermissionActivity;

import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.ui.GuideActivity;
import com.pelsanor.app.ui.WebActivity;
import com.pelsanor.app.ui.WelcomeActivity;
import com.pelsanor.app.ui.home.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;

/** Start, guide and routing. */
@RunWith(RobolectricTestRunner.class)
public class StartAndRouteTest {
    /**
     * One shared router instance serves every test in the class.
     */
    private final JBInterceptor router = JBInterceptor.getInstance();

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /** The most recent activity start (any context); the older ones are dropped. */
    static Intent lastStarted() {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The loop body does nothing; each call in the condition removes one more start until none
        // is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return last;
    }

    private static Activity caller() {
        Activity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        lastStarted();
        return a;
    }

    @Test
    public void welcomeOpensGuideOnFirstRunThenMainWithTheDeepLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pelsanor_://com.pelsanor.app/personal"));
        // First run: GuideActivity is started and Welcome finishes.
        Activity first = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        assertEquals(GuideActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        Activity second = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdvertManager.DELAY));
        Intent main = lastStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("pelsanor_personal", main.getStringExtra("scheme"));
        assertTrue(second.isFinishing());
    }

    @Test
    public void onlyATapOnTheLastGuidePageOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        // The pager is measured and laid out at 480×480 by hand so it creates its page views;
        // without layout it has no children to tap.
        int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        pager.measure(size, size);
        pager.layout(0, 0, 480, 480);
        assertEquals(4, pager.getAdapter().getCount());
        // Tapping the pages present at first starts nothing.
        for (int c = 0; c < pager.getChildCount(); c++) {
            pager.getChildAt(c).performClick();
        }
        assertNull(lastStarted());
        assertFalse(guide.isFinishing());

        pager.setCurrentItem(3, false);
        // pages 0 and 1 are out of reach and gone: only 2 and 3 stay
        assertEquals(2, pager.getChildCount());
        for (int c = 0; c < pager.getChildCount(); c++) {
            pager.getChildAt(c).performClick();
        }
        assertEquals(MainActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void schemaRoutesRunTheirBeanWithExtrasFlagsAndReplace() {
        Activity caller = caller();
        Intent extras = new Intent().putExtra("from", "notice");
        // A route without the "pelsanor_" prefix goes through nativeImpWithSchema. Query values
        // become string extras ("a%20b" is decoded to "a b"), and the extras of the passed intent
        // are added.
        assertTrue(router.nativeImpWithSchema(caller, "company_accountAuth?companyId=42&title=a%20b", extras));
        Intent started = lastStarted();
        assertEquals(CompanyPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("companyId"));
        assertEquals("a b", started.getStringExtra("title"));
        assertEquals("notice", started.getStringExtra("from"));
        assertFalse(caller.isFinishing());

        // An unknown route returns false and starts nothing.
        assertFalse(router.nativeImp(caller, "pelsanor_noSuchRoute?companyId=1"));
        assertNull(lastStarted());

        // a push route from a plain context gets a new task
        router.interceptUri(RuntimeEnvironment.getApplication(), "pelsanor_company_accountAuth?companyId=7", 5, true);
        started = lastStarted();
        assertEquals("7", started.getStringExtra("companyId"));
        // The new-task flag must be set on a start from the application context.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // navigationType=replace adds "redirect" true to the started intent and finishes the
        // caller.
        router.nativeImp(caller, "pelsanor_company_accountAuth?companyId=42&navigationType=replace");
        assertTrue(lastStarted().getBooleanExtra("redirect", false));
        assertTrue(caller.isFinishing());
    }

    @Test
    public void loginGatedRouteOpensLoginThenItsScreenAfterTheLogin() {
        Activity caller = caller();
        assertTrue(router.nativeImp(caller, "pelsanor_orderList"));
        // The gated route returns true but first starts LoginActivity for result with code 519.
        ShadowActivity.IntentForResult login = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(519, login.requestCode);
        // Drains the login start from the application's queue, so the next lastStarted() sees only
        // the route's screen.
        lastStarted();

        TestSupport.loginAs(caller, "13800000001", "pass1234");
        // Logging in and then delivering RESULT_OK lets the gated route go on to
        // OrderListActivity.
        shadowOf(caller).receiveResult(login.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderListActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void webAddressesGoThroughTheCustomInterceptor() throws Exception {
        Activity caller = caller();
        // An outside address opens BrowseActivity with the address in "url".
        assertTrue(router.interceptUri(caller, "https://example.org/p"));
        Intent started = lastStarted();
        assertEquals(BrowseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/p", started.getStringExtra("url"));

        // An address under the app's base from HttpConstant.urlWithBase opens WebActivity instead.
        String own = HttpConstant.urlWithBase("views/a.html");
        router.interceptUri(caller, own, 5);
        started = lastStarted();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(own, started.getStringExtra("url"));

        // the webPage route asks for a native page only (type 7), then opens the page itself
        assertFalse(router.interceptUri(caller, "https://example.org/p", 7, false));
        assertNull(lastStarted());
        // The inner address is URL-encoded so its own "?a=1" is not read as route parameters; it
        // arrives decoded in "url".
        router.nativeImp(caller, "pelsanor_webPage?url=" + URLEncoder.encode("https://example.org/p?a=1", "UTF-8"));
        started = lastStarted();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.org/p?a=1", started.getStringExtra("url"));
    }

    @Test
    public void urlParametersAreDecodedAndRenamed() throws Exception {
        String inner = "https://x.org/p?a=1&isNeedLogin=1";
        // Trace: "url" holds the encoded inner address, whose "&isNeedLogin=1" stays inside that
        // value. "title=a+b%21" decodes to "a b!" ('+' to space, %21 to '!'), and "flag" without
        // '=' maps to "". That makes three entries.
        HashMap<String, String> m = router.getUrlParameter(
                "pelsanor_webPage?url=" + URLEncoder.encode(inner, "UTF-8") + "&title=a+b%21&flag");
        assertEquals(3, m.size());
        assertEquals(inner, m.get("url"));
        assertEquals("a b!", m.get("title"));
        assertEquals("", m.get("flag"));
        // A route without a query, or null, gives an empty map rather than null.
        assertTrue(router.getUrlParameter("pelsanor_personal").isEmpty());
        assertTrue(router.getUrlParameter(null).isEmpty());

        // The two arrays rename keys in pairs: "name" becomes "userName", and keys not listed,
        // such as "num", stay as they are.
        HashMap<String, String> r = router.getUrlParameter("pelsanor_bookingTickets?name=Li&num=2",
                new String[]{"name"}, new String[]{"userName"});
        assertEquals("Li", r.get("userName"));
        assertEquals("2", r.get("num"));
        assertFalse(r.containsKey("name"));
    }
}
