/*
 * Adds a success callback that takes both the order id and a third-party order id.
 */
package com.pelsanor.app.urpay;

import com.pelsanor.app.pay.IPayCallback;

public interface WebPayerListener extends IPayCallback {

    void paySuccess(String orderId, String thirdOrderId);
}
