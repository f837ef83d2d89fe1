/*
 * Stand-in for the old Weibo share SDK's SendMultiMessageToWeiboRequest (vendor jar).
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
