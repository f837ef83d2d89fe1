package com.pelsanor.app.pay;

import android.content.Intent;

import com.pelsanor.app.ui.pay.PayHandler;

/**
 * Holds the PayHandler of the payment in progress: the payment SDK's answer is posted to it from
 * the payment's own thread (AliPayment). BaseActivity hands it every activity result.
 */
public class PayLoop {
    private static PayLoop instance;
    private PayHandler payHandler;

    private PayLoop() {
    }

    public static synchronized PayLoop getIntstance() {
        if (instance == null) {
            instance = new PayLoop();
        }
        return instance;
    }

    public synchronized void setPayHandler(PayHandler payHandler) {
        this.payHandler = payHandler;
    }

    public synchronized PayHandler getPayHandler() {
        return payHandler;
    }

    /**
     * The payment in use (Alipay) answers on its own thread, not through an activity result, so
     * no result is taken here.
     */
    public void onPayActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
