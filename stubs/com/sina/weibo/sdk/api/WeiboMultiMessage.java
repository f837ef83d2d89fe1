/*
 * Stand-in for the old Weibo share SDK's com.sina.weibo.sdk.api.WeiboMultiMessage (vendor jar).
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
