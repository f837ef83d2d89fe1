/*
 * Callback contract reporting whether a payment ended in success or failure.
 */
package com.pelsanor.app.pay;

public interface IPayCallback {
    void paySuccess();

    void payFailure();
}
