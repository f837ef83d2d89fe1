/*
 * Web page path strings; unlike most constant classes here, these fields are not final, so code
 * may reassign them.
 */
package com.pelsanor.app.constant;

/**
 * 常量参数类
 */
public class HttpConstants {
    public static String UW_H5_HOME_SERVICE_URL = "facilitator/index";//服务商详情
    /**
     * A value must be appended after packageType= before use.
     */
    public static String COMPANY_SUCCESS = "company/success?packageType=";//工商认证
    public static String UW_MEMBER_SUCCESS = "member/success";
    public static String WIFI_SUCCEEDPAGE = "/wifi/succeedPage";
    public static String WIFI_ERRORPAGE = "/wifi/errorPage";
    public static String  UW_H5_FIELD_URL = "workstage/toWorkstageList";
}
