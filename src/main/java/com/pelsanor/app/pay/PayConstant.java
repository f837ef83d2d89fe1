/*
 * Integer codes naming payment channels, plus separate SDK result flags read by other code.
 */
package com.pelsanor.app.pay;

/**
 * 支付相关常量类
 */

public class PayConstant {

    //1支付宝，2银联，3微信
    public static final int ORDER_PAY_WECHAT = 3;
    public static final int ORDER_PAY_ALIPAY = 1;
    public static final int ORDER_PAY_UNIONPAY = 2;
    public static final int PAY_PING_ALIPAY = 7;//7：PING支付宝支付
    public static final int PAY_PING_WECHAT = 8;//8：PING微信支付
    public static final int PAY_CMPAY_WECHAT = 10;//10：移动支付


    /**
     * These flags reuse the values 1 to 3, which overlap the channel codes, so the two sets must
     * not be compared with each other.
     */
    public static final int WXIN_SDK_PAY_FLAG = 1;
    public static final int WXIN_SDK_PAY_FLAG_FAILED  = 2;
    public static final int SDK_PAY_FLAG = 3;

}
