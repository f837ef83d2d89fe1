/*
 * Checks the Alipay payment path end to end and its pieces under Robolectric. The route test sends
 * a payment URI through JBInterceptor from a WebActivity. Because PayTask always answers
 * resultStatus 6001, the payment ends unpaid, the backend records a post to exce/cmpay/pay, and a
 * failure dialog offers a retry. The callback test drives Payer directly, then posts raw results
 * to the PayLoop handler by hand. The last test checks that PayResult finds resultStatus whatever
 * the field order, and each test first resets the shared backend so pay-error counts start at
 * zero.
 */
package com.pelsanor.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import cn.lanlarex.meeting.ShortRentMeetOrderConfirmActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.R;
import com.pelsanor.app.TestSupport;
import com.pelsanor.app.pay.IPayCallback;
import com.pelsanor.app.pay.PayLoop;
import com.pelsanor.app.pay.Payer;
import com.pelsanor.app.ui.pay.PayResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Payment: route "payment" → Payer → AliPayment → billing stand-in (unpaid) → PayHandler → callbacks and dialog. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Before
    public void seed() {
        TestSupport.backend().reset();
    }

    /**
     * Null unless the latest dialog is still on screen, so an await condition never counts a
     * dialog that was already dismissed.
     */
    private static AlertDialog shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void paymentRouteEndsUnpaidWithTheRetryDialogAndTheErrorReported() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", TestSupport.backend().baseUrl() + "locker/payWay")).setup().get();
        // The interceptor must claim the URI; paymentInfo order42 is what the backend later
        // receives as orderInfo.
        assertTrue(JBInterceptor.getInstance().interceptUri(web, "pelsanor_payment?payWay=1&paymentInfo=order42"));
        TestSupport.await(() -> shownDialog() != null && TestSupport.backend().payErrors().size() == 1);
        assertEquals("order42", TestSupport.backend().payErrors().get(0).get("orderInfo"));
        assertEquals(web.getString(R.string.order_pay_failure),
                shadowOf(shownDialog()).getTitle().toString());
        // A failed payment starts no activity, so the user stays on the web page with the dialog.
        assertNull(shadowOf(web).getNextStartedActivity());

        // retry pays the same order again
        AlertDialog first = shownDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a second post and a different dialog instance, so the first dialog, if still
        // showing, cannot satisfy the check.
        TestSupport.await(() -> TestSupport.backend().payErrors().size() == 2 && shownDialog() != null && shownDialog() != first);
        assertEquals("order42", TestSupport.backend().payErrors().get(1).get("orderInfo"));
    }

    @Test
    public void payHandlerAnswersReachTheCallbacks() {
        final List<String> outcomes = new ArrayList<>();
        ShortRentMeetOrderConfirmActivity activity = Robolectric.setupActivity(ShortRentMeetOrderConfirmActivity.class);
        new Payer(activity).addPayCallback(new IPayCallback() {
            @Override
            public void paySuccess() {
                outcomes.add("success");
            }

            @Override
            public void payFailure() {
                outcomes.add("failure");
            }
        }).pay(1, "order7");
        // Every PayTask answer is 6001, so this first outcome can only be a failure.
        TestSupport.await(() -> outcomes.size() == 1);
        assertEquals("failure", outcomes.get(0));

        // answers only a real payment could give, posted as AliPayment posts them
        PayLoop.getIntstance().getPayHandler().handleMessage(Message.obtain(null, 1537, "resultStatus={8000};memo={};result={}"));
        // A resultStatus of 8000 adds no outcome at all, neither success nor failure.
        assertEquals(1, outcomes.size());
        PayLoop.getIntstance().getPayHandler().handleMessage(Message.obtain(null, 1537, "resultStatus={9000};memo={};result={}"));
        // The callback is still registered after the earlier answers, so the 9000 answer lands as
        // the second outcome.
        assertEquals("success", outcomes.get(1));
    }

    @Test
    public void payResultReadsResultStatusWhereverItStands() {
        assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={ok}").getResultStatus());
        // The semicolon inside the memo braces must not split the fields, and resultStatus may
        // come last.
        assertEquals("6001", new PayResult("memo={cancelled; by user};result={};resultStatus={6001}").getResultStatus());
        assertNull(new PayResult("memo={};result={}").getResultStatus());
        // A null result string gives a null status rather than an exception.
        assertNull(new PayResult(null).getResultStatus());
    }
}
