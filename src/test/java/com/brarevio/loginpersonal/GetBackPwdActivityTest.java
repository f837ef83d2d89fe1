/*
 * Drives password recovery across three screens against the shared test backend:
 * GetBackPwdActivity asks for an SMS code, GetBackPwdNextActivity sets the new password, and
 * GetBackPwdSuccessActivity must be the next screen started. sendCode is where the tests wait on
 * the asynchronous request: it notes the backend's last code for the mobile, clicks, and waits for
 * a different code. The backend lasts for the whole run, so each test undoes its change in a
 * finally block. The first test resets M2's password through Auth2Manager, and the second turns
 * M1's image-code requirement back off.
 */
package com.brarevio.loginpersonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevio.loginpersonal.request.Auth2Manager;
import com.brarevio.loginpersonal.ui.login.activity.GetBackPwdActivity;
import com.brarevio.loginpersonal.ui.login.activity.GetBackPwdNextActivity;
import com.brarevio.loginpersonal.ui.login.activity.GetBackPwdSuccessActivity;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.login.widget.ImageVertifyDialog;
import com.pelsanor.app.TestSupport;
import com.pelsanor.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Password recovery against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GetBackPwdActivityTest {
    /**
     * Separate mobiles keep the image-code requirement set on M1 away from the recovery of M2.
     * LoginActivityTest logs M1 in with "pass1234", and the finally block below gives M2
     * "pass5678" again.
     */
    static final String M1 = "13800000001", M2 = "13800000002";

    /**
     * Gets the shared backend before any test runs, so later reads of SMS and image codes use the
     * same instance the activities talk to.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    static GetBackPwdActivity open(String phone) {
        // The mobile travels in the "phone" extra, and setup() runs create, start and resume so
        // the views can be clicked at once.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GetBackPwdActivity.class).putExtra("phone", phone);
        return Robolectric.buildActivity(GetBackPwdActivity.class, i).setup().get();
    }

    /** Clicks "send" and waits for the server to have issued a new SMS code; returns it. */
    static String sendCode(TextView send, String mobile) {
        BackendServer b = TestSupport.backend();
        // The previous code, possibly null, is the baseline; without it a code issued by an
        // earlier test would end the wait at once.
        String old = b.lastSmsCode(mobile);
        send.performClick();
        // equals is called on the new value, so a null baseline is fine: the wait ends at the
        // first non-null code that differs from it.
        TestSupport.await(() -> b.lastSmsCode(mobile) != null && !b.lastSmsCode(mobile).equals(old));
        return b.lastSmsCode(mobile);
    }

    @Test
    public void recoverySetsNewPasswordThatThenLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Marks M2 as logged in first, so the asserts after the reset can show that a successful
        // reset logs that user out.
        app.getSharedPreferences("USER_INFO", 0).edit().putBoolean("USER_INFO_ISLOGIN", true)
                .putString("USER_INFO_MOBILE", M2).commit();
        try {
            GetBackPwdActivity a = open(M2);
            TextView send = a.findViewById(R.id.tv_get_msg_num);
            String code = sendCode(send, M2);
            assertFalse(send.isEnabled());
            // A running countdown shows digits, a space and "s", for example "59 s".
            assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+ s"));

            ((EditText) a.findViewById(R.id.et_msg_num)).setText(code);
            a.findViewById(R.id.tv_next).performClick();
            // The next screen starts only after the entered code is checked asynchronously, so the
            // test waits for a started activity before taking it.
            TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(GetBackPwdNextActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(M2, next.getStringExtra("mobile"));

            // Builds the second screen from the exact intent the first one fired, so the "mobile"
            // extra arrives as it would in the app.
            GetBackPwdNextActivity n = Robolectric.buildActivity(GetBackPwdNextActivity.class, next).setup().get();
            ((EditText) n.findViewById(R.id.et_new_pwd)).setText("newpass99");
            n.findViewById(R.id.tv_sure).performClick();
            TestSupport.await(n::isFinishing);
            assertEquals(GetBackPwdSuccessActivity.class.getName(),
                    shadowOf(n).getNextStartedActivity().getComponent().getClassName());
            // The default true means this passes only when the flag is stored and false, not
            // merely when it has been removed.
            assertFalse(app.getSharedPreferences("USER_INFO", 0).getBoolean("USER_INFO_ISLOGIN", true));
            assertFalse(app.getSharedPreferences("USER_INFO", 0).contains("USER_INFO_MOBILE"));

            // RESULT_OK from the account login shows the backend accepts the new password.
            LoginActivity login = LoginActivityTest.accountLogin(M2, "newpass99");
            TestSupport.await(login::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        } finally {
            // the server lives for the whole test run: give the seed user its password back
            Auth2Manager m = Auth2Manager.getInstance();
            // The restore needs this order: request a code, confirm it with getBackPwdNext, then
            // set the password. toBlocking().first() waits for each RxJava call in turn.
            m.sendSmsValidCode(M2, null, true, app).toBlocking().first();
            m.getBackPwdNext(M2, TestSupport.backend().lastSmsCode(M2), app).toBlocking().first();
            m.getBackPwdSet(M2, "pass5678", app).toBlocking().first();
        }
    }

    @Test
    public void imageCodeErrorStopsCountdownAndRetryCarriesTheCode() {
        // The backend now demands an image code for M1, so the first send fails and the image
        // dialog appears.
        TestSupport.backend().requireImageCode(M1, true);
        try {
            GetBackPwdActivity a = open(M1);
            TextView send = a.findViewById(R.id.tv_get_msg_num);
            String label = send.getText().toString();
            send.performClick();
            TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof ImageVertifyDialog);
            Dialog d = ShadowDialog.getLatestDialog();
            // error: the countdown is stopped and the button is usable again
            assertTrue(send.isEnabled());
            // The label read before the click must be back, which shows the countdown text was
            // undone.
            assertEquals(label, send.getText().toString());

            // the dialog's picture is the server's code for this mobile
            TestSupport.await(() -> TestSupport.backend().lastImageCode(M1) != null);
            ((EditText) d.findViewById(R.id.image_vertify_code)).setText(TestSupport.backend().lastImageCode(M1));
            String old = TestSupport.backend().lastSmsCode(M1);
            d.findViewById(R.id.image_vertify_confirm).performClick();
            // Confirming resends with the typed image code. Success means a new SMS code, a closed
            // dialog, and a running countdown again.
            TestSupport.await(() -> TestSupport.backend().lastSmsCode(M1) != null
                    && !TestSupport.backend().lastSmsCode(M1).equals(old));
            assertFalse(d.isShowing());
            assertFalse(send.isEnabled());
        } finally {
            TestSupport.backend().requireImageCode(M1, false);
        }
    }
}
