/*
 * Abstract factory that turns a payment type code and an order string into an IPayment.
 */
package com.pelsanor.app.pay.factory;

import com.pelsanor.app.pay.payment.IPayment;

public abstract class PaymentFactory {

    public abstract IPayment createPayment(int type, String orderInfo);
}
