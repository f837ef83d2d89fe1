/*
 * Exercises LoginActivity's account-password page and its SMS-code page against the shared
 * backend. Results are read from the "USER_INFO" and "CartCookie" preference files, the activity's
 * result code, the latest toast and LoginServer notifications. Both pages sit in a ViewPager, so
 * every view lookup goes through find, which idles the main looper until the page exists.
 * accountLogin only fills the fields and taps submit, so its callers, including
 * GetBackPwdActivityTest, must wait for isFinishing or a toast themselves.
 */
package com.brarevio.loginpersonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.utils.LoginServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

/** The two login pages of LoginActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static final String M1 = "13800000001";

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    /** A view of a ViewPager page: the pages appear once the pager has been laid out. */
    static <T extends View> T find(Activity a, int id) {
        // At most 100 rounds of 20 ms of main-looper time, 2 seconds of simulated time in all. If
        // the view never appears it returns null and the caller's cast or click fails.
        for (int i = 0; i < 100 && a.findViewById(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return a.findViewById(id);
    }

    static SharedPreferences prefs(String file) {
        // Mode 0 is Context.MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0);
    }

    static LoginActivity accountLogin(String mobile, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) find(a, R.id.login_account_mobile)).setText(mobile);
        ((EditText) find(a, R.id.login_account_password)).setText(password);
        find(a, R.id.login_account_submit).performClick();
        return a;
    }

    @Test
    public void accountLoginStoresUserMergesCartCookiesAndFinishesOk() {
        // Seeds a pre-login cart under the "_0" keys and a saved cart under the plain keys.
        prefs("CartCookie").edit().putString("cart_0", "a=1; b=2").putString("cart", "b=3; c=4")
                .putString("cartSelect_0", "s=1").commit();
        LoginActivity a = accountLogin(M1, "pass1234");
        TestSupport.await(a::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SharedPreferences user = prefs("USER_INFO");
        assertTrue(user.getBoolean("USER_INFO_ISLOGIN", false));
        assertEquals(M1, user.getString("USER_INFO_MOBILE", null));
        // The uid may be stored as a non-string type, so it is read through getAll and turned into
        // text with String.valueOf.
        assertEquals("10001", String.valueOf(user.getAll().get("USER_INFO_UID")));
        assertFalse(String.valueOf(user.getAll().get("USER_INFO_TOKEN")).isEmpty());
        assertEquals("Li Lei", UserVo.get(a).getRealname());
        // the cart kept before login is merged into the saved one (saved values win), then dropped
        SharedPreferences cart = prefs("CartCookie");
        // Merge trace: "a=1; b=2" with the saved "b=3; c=4". a exists only before login and is
        // kept, b takes the saved 3, and c comes from the saved cart, giving "a=1; b=3; c=4".
        assertEquals("a=1; b=3; c=4", cart.getString("cart", null));
        // The pre-login selection "s=1" ends up under both "cartSelect" and "cartHttp".
        assertEquals("s=1", cart.getString("cartSelect", null));
        assertEquals("s=1", cart.getString("cartHttp", null));
        assertFalse(cart.contains("cart_0"));
        assertFalse(cart.contains("cartSelect_0"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity a = accountLogin(M1, "not-the-password");
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast text is the backend's own message, shown unchanged.
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(prefs("USER_INFO").getBoolean("USER_INFO_ISLOGIN", false));
    }

    @Test
    public void smsLoginWorksOnlyWithTheIssuedCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) find(a, R.id.et_tel_num)).setText(M1);
        TextView send = find(a, R.id.login_quick_send);
        // Baseline code, so the wait below ends only on a newly issued one.
        String old = TestSupport.backend().lastSmsCode(M1);
        send.performClick();
        TestSupport.await(() -> TestSupport.backend().lastSmsCode(M1) != null
                && !TestSupport.backend().lastSmsCode(M1).equals(old));
        assertFalse("countdown runs", send.isEnabled());
        String code = TestSupport.backend().lastSmsCode(M1);

        ((EditText) find(a, R.id.login_quick_code)).setText(code.equals("000000") ? "111111" : "000000");
        find(a, R.id.login_quick_submit).performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(a.isFinishing());
        assertFalse(prefs("USER_INFO").getBoolean("USER_INFO_ISLOGIN", false));

        // The observer is registered only around the correct attempt, so states holds only the
        // notifications from this login; each entry is the arg passed to notifyObservers.
        List<Object> states = new ArrayList<>();
        Observer observer = (o, arg) -> states.add(arg);
        LoginServer.getInstance().addObserver(observer);
        ((EditText) find(a, R.id.login_quick_code)).setText(code);
        find(a, R.id.login_quick_submit).performClick();
        TestSupport.await(a::isFinishing);
        // Removed before the assertions, so the LoginServer singleton keeps the observer list it
        // had before.
        LoginServer.getInstance().deleteObserver(observer);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(prefs("USER_INFO").getBoolean("USER_INFO_ISLOGIN", false));
        // Exactly one notification, and it is LOGIN.
        assertEquals(Arrays.asList(LoginServer.LOGIN), states);
    }
}
