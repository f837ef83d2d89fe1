/*
 * Builds two locker endpoint URLs, for the pay-way setting and the order list page, by appending
 * paths to HttpConstant.UW_BASE_URL.
 */
package com.brarevio.loginpersonal.ui.personal;

import cn.lanlarex.businessbase.http.HttpConstant;

public class HttpConstants {

    public static  String SETTING_PAY_WAY  = HttpConstant.UW_BASE_URL+ "locker/payWay";

    /**
     * 寄存柜订单列表
     */
    public static String CUPBOARD_ORDER_LIST = HttpConstant.UW_BASE_URL + "locker/orderlistpage";

}
