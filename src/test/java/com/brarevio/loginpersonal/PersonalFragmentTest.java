/*
 * Hosts PersonalFragment in a bare BaseActivity and checks the header name, the coupon badge and
 * the screens its entries start. It covers a logged-out user, a user with a real name, and one
 * without. show() builds the host, adds the fragment synchronously and keeps the fragment's scroll
 * view in page; text and nextStarted read from that view and from the host's shadow. tearDown ends
 * the host's lifecycle after every test, so each test must call show().
 */
package com.brarevio.loginpersonal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.loginpersonal.ui.personal.PersonalFragment;
import com.brarevio.loginpersonal.ui.personal.activity.SettingActivity;
import com.pelsanor.app.TestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The personal page hosted by a BaseActivity, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<BaseActivity> host;
    private View page;

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    private BaseActivity show() {
        host = Robolectric.buildActivity(BaseActivity.class).setup();
        // commitNow runs the transaction immediately, so the findViewById on the next line already
        // sees the fragment's views. android.R.id.content is the activity's root content
        // container.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PersonalFragment()).commitNow();
        page = host.get().findViewById(R.id.scrollView);
        return host.get();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String nextStarted(BaseActivity a) {
        // getNextStartedActivity removes the intent it returns, so each call reports a start not
        // yet seen.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
    }

    @Test
    public void loggedOutShowsLoginRegisterAndEntriesAskForLogin() {
        BaseActivity a = show();
        // Logged out, the header shows the login/register string and the coupon badge is gone.
        assertEquals(app.getString(R.string.personal_login_register), text(R.id.personal_name));
        assertEquals(View.GONE, page.findViewById(R.id.iv_coupon_circle).getVisibility());

        page.findViewById(R.id.personal_coupon_ll).performClick();
        // Any entry tapped while logged out leads to LoginActivity, compared here by class name.
        assertEquals("com.brarevio.loginpersonal.ui.login.activity.LoginActivity", nextStarted(a));
    }

    @Test
    public void loggedInShowsNameCouponBadgeOpensRoutesAndFollowsLogout() {
        // Logs in before show(), so the fragment finds the user when it is created.
        TestSupport.loginAs(app, "13800000001", "pass1234");
        BaseActivity a = show();
        assertEquals("Li Lei", text(R.id.personal_name));
        // The badge appears only once the coupon count arrives asynchronously; here the count is
        // 2, formatted through personal_coupon_num1.
        TestSupport.await(() -> page.findViewById(R.id.iv_coupon_circle).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.personal_coupon_num1, "2"), text(R.id.coupon_number));

        page.findViewById(R.id.personal_coupon_ll).performClick();
        assertEquals("com.brarevio.coupon.CouponListActivity", nextStarted(a));
        page.findViewById(R.id.personal_all_order_ll).performClick();
        assertEquals("com.pelsanor.app.OrderListActivity", nextStarted(a));

        // settings → log out: the worker clears the user and the page follows LoginServer
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((ViewGroup) s.findViewById(com.pelsanor.app.R.id.route_target_content)).getChildAt(0).performClick();
        assertEquals(app.getString(R.string.personal_login_register), text(R.id.personal_name));
        assertEquals(View.GONE, page.findViewById(R.id.iv_coupon_circle).getVisibility());
    }

    @Test
    public void userWithoutRealNameShowsMaskedMobileAndNoBadge() {
        TestSupport.loginAs(app, "13800000002", "pass5678");
        show();
        // With no real name, the mobile is shown with its middle four digits starred:
        // "13800000002" becomes "138****0002".
        assertEquals("138****0002", text(R.id.personal_name));
        // A count of 0 is awaited; with zero coupons the badge stays hidden.
        TestSupport.await(() -> text(R.id.coupon_number).equals(app.getString(R.string.personal_coupon_num1, "0")));
        assertEquals(View.GONE, page.findViewById(R.id.iv_coupon_circle).getVisibility());
    }
}
