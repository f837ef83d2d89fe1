/*
 * Stand-in for the old Weibo share SDK's com.sina.weibo.sdk.api.share.IWeiboHandler (vendor jar,
 * not on Maven Central). The app only tests for and casts to Response; no answer ever comes.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
    }
}
