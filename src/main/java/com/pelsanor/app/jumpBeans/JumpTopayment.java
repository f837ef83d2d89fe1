/*
 * Starts a payment from jump uri parameters and sends the result to the calling screen, then ends
 * the jump in place. The context must be an Activity, because a Payer is built from it before any
 * type check. A WebPayerListener context is checked first and gets an adapter callback; otherwise
 * an IPayCallback context is registered directly. A context of neither type starts no payment but
 * still ends the jump.
 */
package com.pelsanor.app.jumpBeans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelsanor.app.pay.IPayCallback;
import com.pelsanor.app.pay.Payer;
import com.pelsanor.app.urpay.WebPayerListener;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

/**
 * 结算
 */
public class JumpTopayment extends JumpJellyBeanVo {
    @Override
    protected Intent jump(final Context context, final String uri, boolean isPush) {
        // payWay, paymentInfo and paymentNum all come from this map; payWay must parse as an
        // integer or Integer.valueOf throws.
        final HashMap<String, String> params = JBInterceptor.getInstance().getUrlParameter(uri);
        Payer payer = new Payer((Activity) context);
        if (context instanceof WebPayerListener) {
            final WebPayerListener webPayerListener = (WebPayerListener) context;
            payer.addPayCallback(new IPayCallback() {
                @Override
                public void paySuccess() {
                    // On success, the web listener receives the original uri and the paymentNum
                    // parameter; failure is passed on with no arguments.
                    webPayerListener.paySuccess(uri, params.get("paymentNum"));
                }

                @Override
                public void payFailure() {
                    webPayerListener.payFailure();
                }
            });
            payer.pay(Integer.valueOf(params.get("payWay")), params.get("paymentInfo"));
        } else if (context instanceof IPayCallback) {
            // addPayCallback returns the Payer, which is what allows pay to be chained in the same
            // expression.
            payer.addPayCallback((IPayCallback) context).pay(Integer.valueOf(params.get("payWay")), params.get("paymentInfo"));
        }
        return new Intent().putExtra("isEndJump", true);
    }
}
