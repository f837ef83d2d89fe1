/*
 * Single public app id constant, a compile-time string copied into callers.
 */
package com.pelsanor.app.constant;

public class QQConstants {


    public static final String APP_ID = "YOUR_QQ_APP_ID";//这里使用你在腾讯互联平台申请的APP_ID

}
