/*
 * Holds integer event codes for social feed and account-binding messages, plus an app id and key
 * whose values a static initializer picks once from the application's debug setting.
 */
package com.brarevio.sociality.chat;

import cn.lanlarex.businessbase.base.ApplicationConfig;

public class SNSConstant {
    /**
     * The positive codes run without gaps from 2048 (2000 plus 48) to 2058, whether written as a
     * sum or a literal; FEED_ERROR_DELETE is the only negative one.
     */
    public static final int SNS = 2000 + 48;
    public static final int FEED_LIST_LIKE = 2000 + 49;
    public static final int FEED_DETAIL_LIKE_LIST = 2000 + 52;
    public static final int FEED_LIST_RESULT_DETAIL = 2000 + 50;
    public static final int FEED_LIST_RESULT_REPLY = 2000 + 51;

    public static final int UW_USER_SNS_BINDING_SUCCESS = 2000 + 53;

    public static final int UW_USER_SNS_BINDING = 2054;
    public static final int UW_USER_SNS_RELOGIN = 2055;
    public static final int FEED_ERROR_DELETE=-6;
    public static final int FEED_LIST_REFRESH=2056;
    public static final int FEED_LIST_CLEAR=2057;

    public static final int UW_USER_SNS_USER = 2000 + 58;


    public static final String UW_USER_SNS_RELOGIN_ACTION = "UW_USER_SNS_RELOGIN_ACTION";
    public static String APP_ID = "YOUR_APP_ID";
    public static String APP_KEY = "YOUR_APP_KEY";
    static {
        // Runs when the class is first used, so ApplicationConfig must be ready by then; APP_ID
        // and APP_KEY are not final, which lets this block replace their initial values.
        if (ApplicationConfig.getInstance().isDebug()) {
            APP_ID = "YOUR_DEBUG_APP_ID";
            APP_KEY = "YOUR_DEBUG_APP_KEY";
        } else {
            APP_ID = "YOUR_APP_ID";
            APP_KEY = "YOUR_APP_KEY";
        }
    }
}
