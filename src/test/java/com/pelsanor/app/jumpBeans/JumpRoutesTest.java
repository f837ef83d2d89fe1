/*
 * Checks that deep-link routes handed to JBInterceptor.nativeImp from a host screen start the
 * expected activity with the expected flags, request code and extras, and for the simple screens
 * also builds that screen and checks its header title. Every check goes through route, which
 * records the path without its query in walked, while open, screen and plain each add checks on
 * top of the one below. At the end the walked paths must equal the JumpTo bean names read from the
 * source folder, so a bean without a route call here, or a route call without a bean, fails the
 * test.
 */
package com.pelsanor.app.jumpBeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import cn.lanlarex.company.activity.CompanyListActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.R;
import com.pelsanor.app.TestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.TreeSet;

/** Walks every JumpTo bean's route from a logged-in screen. */
@RunWith(RobolectricTestRunner.class)
public class JumpRoutesTest {
    /**
     * Class-name prefixes: the ones ending in a dot are joined to a subpackage or simple class
     * name, so CO + "CompanyListActivity" gives the full name that screen() compares with the
     * started component.
     */
    private static final String MAIN = "com.pelsanor.app.ui.home.MainActivity";
    private static final String LOGIN = "com.brarevio.loginpersonal.ui.login.activity.";
    private static final String PERSONAL = "com.brarevio.loginpersonal.ui.personal.activity.";
    private static final String CO = "cn.lanlarex.company.activity.";
    private static final String LA = "cn.lanlarex.lease.activity.";
    private static final String LE = "cn.lanlarex.lease.";
    private static final String ME = "cn.lanlarex.meeting.";
    private static final String MD = "cn.lanlarex.meetinganddesk.";
    private static final String MAP = "cn.lanlarex.map.";
    private static final String BR = "com.brarevio.";
    private static final String UL = "com.pelsanor.app.ui.lease.";
    private static final String APP = "com.pelsanor.app.";
    private static final String CN = "cn.lanlarex.";
    /**
     * screen() only checks that these bits are set, so an intent carrying extra flags besides
     * CLEAR_TOP still passes.
     */
    private static final int TOP = Intent.FLAG_ACTIVITY_CLEAR_TOP;

    /**
     * Route paths without their query, sorted so they can be compared with the sorted bean names;
     * a path routed twice is counted once, while aliases such as "CancelRentList" and
     * "DeskLongCancelList" count as separate names.
     */
    private final TreeSet<String> walked = new TreeSet<>();
    /**
     * Replaced on every route() call, so open() always reads the intent started from the latest
     * route's own host.
     */
    private Activity host;

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Before
    public void login() {
        // Runs before the test so the routes start from a signed-in user's stored token and
        // profile.
        TestSupport.loginAs(RuntimeEnvironment.getApplication(), "13800000001", "pass1234");
    }

    @Test
    public void everyRouteOpensItsScreenWithItsExtras() throws Exception {
        // Plain routes: started without flags by startActivity, which records request code -1; the
        // opened screen's head_title must then show the given string.
        plain("CompanyCreate", CO + "CompanyCreateActivity", R.string.route_company_create);
        plain("company_create", CO + "CompanyCreateActivity", R.string.route_company_create);
        plain("companyList", CO + "CompanyListActivity", R.string.route_company_list);
        // Query parameters are expected to arrive as string extras, here companyId "C7".
        plain("company_accountAuth?companyId=C7", CO + "CompanyPermissionActivity",
                R.string.route_company_permission, "companyId", "C7");
        plain("ShortRentDeskOrderConfirm", CN + "desk.ShortRentDeskOrderConfirmActivity", R.string.route_short_rent_desk_confirm);
        plain("ApplyCancelRent", LE + "ApplyCancelRentActivity", R.string.route_apply_cancel_rent);
        plain("CancelRentList", LE + "DeskLongCancelListActivity", R.string.route_desk_long_cancel_list);
        plain("DeskLongCancelList", LE + "DeskLongCancelListActivity", R.string.route_desk_long_cancel_list);
        plain("DeskLongOrderList", LE + "DeskLongOrderListActivity", R.string.route_desk_long_order_list);
        plain("longRentDeskConfirmOrder", LA + "LongRentDeskOrderConfirmActivity", R.string.route_long_rent_desk_confirm);
        plain("LongRentDeskPaySuccess", LA + "LongRentDeskPaySuccessActivity", R.string.route_long_rent_desk_paid);
        plain("workStageDetail", LA + "LongRentWorkstageDetailActivity", R.string.route_workstage_detail);
        plain("fieldMap", MAP + "FieldMapActivity", R.string.route_field_map, "APP_ID", "YOUR_WECHAT_APP_ID");
        plain("siteMap", MAP + "WorkstageMapActivity", R.string.route_site_map);
        plain("MeetingOrderDetail", ME + "MeetOrderDetailActivity", R.string.route_meeting_order_detail);
        plain("MeetingPeopleList", ME + "MeetingPeopleListActivity", R.string.route_meeting_people);
        plain("meetingRoom", ME + "MeetingRoomListActivity", R.string.route_meeting_rooms);
        plain("SelectRentWorkStage", ME + "SelectRentWorkStageActivity", R.string.route_select_workstage);
        plain("OrderCompany", MD + "OrderCompanyActivity", R.string.route_order_company);
        plain("RentHourCoupon", MD + "RentHourCouponActivity", R.string.route_rent_hour_coupon);
        plain("ActivitesOrderList", BR + "active.ActiveOrderListActivity", R.string.route_activity_orders);
        plain("couponList", BR + "coupon.CouponListActivity", R.string.route_coupons);
        plain("Evaluate", BR + "orderbase.evaluate.EvaluateActivity", R.string.route_evaluate);
        plain("OrderPay", BR + "orderbase.pay.OrderPayActivity", R.string.route_order_pay);
        plain("bookingSite", BR + "place.PlaceOrderConfirmActivity", R.string.route_place_confirm);
        plain("PlaceOrderList", BR + "place.PlaceOrderListActivity", R.string.route_place_orders);
        plain("myBookings", BR + "place.PlaceOrderListActivity", R.string.route_place_orders);
        plain("PickOrTakeImage", "com.chengjs.uw.select_photo.PickOrTakeImageActivity", R.string.route_pick_image);
        plain("orderList", APP + "OrderListActivity", R.string.route_orders);
        plain("RefundList", APP + "RefundListActivity", R.string.route_refunds);
        plain("Face", APP + "ui.activitys.FaceActivity", R.string.route_face);
        plain("newsList", APP + "ui.home.NewsActivity", R.string.route_news);
        plain("ShortRentDesk", UL + "JBShortRentDeskActivity", R.string.route_short_rent_desk);
        plain("bookingStation", UL + "JBShortRentDeskActivity", R.string.route_short_rent_desk);
        plain("DeskOrderDetail", UL + "NBDeskOrderDetailActivity", R.string.route_desk_order_detail);
        plain("OrderPayState", UL + "OrderPayStateActivity", R.string.route_order_pay_state);
        // From here on the target screen is not built; only its class, flags, request code and
        // extras are checked.
        screen("noticeList", APP + "ui.notice.NoticeListActivity", TOP, -1);

        screen("ChooseCountry", LOGIN + "ChooseCountryActivity", 0, -1);
        screen("PerfectInfo", LOGIN + "PerfectInfoActivity", 0, -1);
        screen("UserTagCustom", LOGIN + "UserTagCustomActivity", 0, -1);
        // The login route is the one started for a result, with request code 519, and it also
        // clears the top of the stack.
        screen("login", LOGIN + "LoginActivity", TOP, 519);
        screen("SchoolList", PERSONAL + "SchoolListActivity", 0, -1);
        screen("UserInfo", PERSONAL + "UserInfoActivity", 0, -1);
        screen("profile", PERSONAL + "ProfileActivity", 0, -1);
        screen("CreateInfo", APP + "social.GroupCreateNewsActivity", 0, -1);
        screen("FindAtUser", APP + "social.FindAtUserListActivity", 0, -1);
        screen("feedDetails", BR + "sociality.feed.FeedDetailActivity", 0, -1);
        screen("company_commentDetails?companyCommentId=9", BR + "sociality.feed.FeedDetailActivity", 0, -1,
                "companyCommentId", "9");
        screen("group", BR + "sociality.group.activity.GroupMainActivity", TOP, -1);
        screen("ShortRentMeetOrderConfirm", ME + "ShortRentMeetOrderConfirmActivity", 0, -1);
        // Checks SINGLE_TOP rather than CLEAR_TOP.
        screen("qrcode", CN + "opendoor.ScanActivity", Intent.FLAG_ACTIVITY_SINGLE_TOP, -1);
        screen("wifi", APP + "ui.wifi.WifiAuthActivity", 0, -1);
        screen("webPage?url=https%3A%2F%2Fexample.org%2Fp", APP + "ui.WebActivity", 0, -1,
                "url", "https://example.org/p", "isPush", false);
        // Both visitor routes open the same screen and differ only in the int extra "item", 0 here
        // and 1 on the next line.
        screen("bookingVisitorList", CN + "visit.MyOrderActivity", 0, -1, "item", 0);
        screen("bookingVisitList", CN + "visit.MyOrderActivity", 0, -1, "item", 1);
        // Routes into the home screen; where given, the int "page" extra picks the tab, 3 for
        // personal and 2 for service and the activity list page.
        screen("activityList", MAIN, 0, -1);
        screen("homePage", MAIN, TOP, -1);
        screen("personal", MAIN, TOP, -1, "page", 3);
        screen("service", MAIN, TOP, -1, "page", 2);
        screen("activity_getactivitylistpage", MAIN, TOP, -1, "page", 2);

        // These intents are checked only through open(), because they name an action and screen()
        // would read a component.
        assertEquals(Intent.ACTION_PICK, open("choosePhoneContact", 1035).getAction());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, open("systemSettings", 1).getAction());
        // Work done in place: tickets need a web page host, payment a pay listener (the billing
        // stand-in never pays), chat goes to the IM layer; none opens a screen of the app here.
        assertFalse(route("bookingTickets?name=Li"));
        // route() builds a new host first, so the null check on the next line covers only what the
        // payment route itself started.
        assertTrue(route("payment?payWay=1&paymentInfo=x"));
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        // The conversation route only has to report itself handled; nothing started is asserted.
        assertTrue(route("conversation?targetUserId=u2&title=Li"));

        // The folder path is relative to the working directory, so the test must run from the
        // module root; otherwise list() returns null and the loop throws.
        TreeSet<String> beans = new TreeSet<>();
        for (String f : new File("src/main/java/com/pelsanor/app/jumpBeans").list()) {
            if (f.startsWith("JumpTo")) {
                // Cuts "JumpTo" (6 characters) and ".java" (5): "JumpTocompanyList.java" gives
                // "companyList", which must match the routed path exactly, case included.
                beans.add(f.substring(6, f.length() - 5));
            }
        }
        // Pins the bean count as well, so adding or removing a bean file also means changing this
        // number.
        assertEquals(65, beans.size());
        assertEquals(beans, walked);
    }

    /**
     * A fresh CompanyListActivity serves as host each time; the path gets the "pelsanor_" prefix
     * and the result is whether nativeImp handled it.
     */
    private boolean route(String path) {
        host = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
        walked.add(path.split("\\?")[0]);
        return JBInterceptor.getInstance().nativeImp(host, "pelsanor_" + path);
    }

    /**
     * Fails when the route is not handled; when nothing was started, started is null and reading
     * its request code throws.
     */
    private Intent open(String path, int requestCode) {
        assertTrue(path, route(path));
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(path, requestCode, started.requestCode);
        return started.intent;
    }

    /**
     * Extras come in name/value pairs compared with equals, so an int extra must be passed as 0,
     * not "0"; the masked flag check passes trivially when flags is 0.
     */
    private Intent screen(String path, String screen, int flags, int requestCode, Object... extras) {
        Intent intent = open(path, requestCode);
        assertEquals(path, screen, intent.getComponent().getClassName());
        assertEquals(path, flags, intent.getFlags() & flags);
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(path + " " + extras[i], extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
        return intent;
    }

    /**
     * Builds the target screen from the started intent by its class name; that screen's layout
     * must contain a TextView head_title, or the cast or the lookup fails.
     */
    private void plain(String path, String screen, int title, Object... extras) throws Exception {
        Intent intent = screen(path, screen, 0, -1, extras);
        Activity opened = Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
        assertEquals(path, opened.getString(title), ((TextView) opened.findViewById(R.id.head_title)).getText().toString());
    }
}
