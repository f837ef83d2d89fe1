/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (vendor jar, not on Maven Central).
 * Billing cannot happen here: there is no Alipay client, so every payment answers "not paid" in
 * the SDK's raw result format (6001, the user left the payment). It never answers 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the real SDK (call it off the main thread) and returns the raw result string. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={Alipay is not available here; nothing was paid};result={}";
    }
}
