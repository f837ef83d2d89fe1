/*
 * Stand-in for the old Weibo share SDK's com.sina.weibo.sdk.api.TextObject (vendor jar).
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
