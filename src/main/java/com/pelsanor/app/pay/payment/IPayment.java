/*
 * Contract for a payment that is started by calling pay().
 */
package com.pelsanor.app.pay.payment;

/**
 * 支付接口
 */

public interface IPayment {
    void pay();
}
