/*
 * Stand-in for the old Weibo share SDK's com.sina.weibo.sdk.api.share.BaseRequest (vendor jar).
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
