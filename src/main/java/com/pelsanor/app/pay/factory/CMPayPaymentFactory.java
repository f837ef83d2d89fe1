/*
 * Payment factory that ignores the requested type and always builds an AliPayment for the order
 * string.
 */
package com.pelsanor.app.pay.factory;

import android.app.Activity;

import com.pelsanor.app.pay.payment.AliPayment;
import com.pelsanor.app.pay.payment.IPayment;

/**
 * 支付方式获取，不区分类型，始终返回 AliPayment
 */

public class CMPayPaymentFactory extends PaymentFactory {

    private Activity mActivity;


    public CMPayPaymentFactory(Activity activity) {
        mActivity = activity;
    }

    /**
     * Leaves mActivity null, and createPayment then passes that null to AliPayment.
     */
    public CMPayPaymentFactory(){}

    @Override
    public IPayment createPayment(int type , String orderInfo) {
        return new AliPayment(mActivity, orderInfo);
    }
}
