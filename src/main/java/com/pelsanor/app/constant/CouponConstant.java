/*
 * Coupon status codes 0 to 3; extending Constant also exposes its module codes.
 */
package com.pelsanor.app.constant;

public class CouponConstant extends Constant {


    public static final int COUPON_UNUSE = 0;//未使用
    public static final int COUPON_USED = 1;//已使用
    public static final int COUPON_LOGOUT = 2;
    public static final int COUPON_FAIL = 3;

}
