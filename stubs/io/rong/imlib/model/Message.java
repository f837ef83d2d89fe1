package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IM lib's Message (vendor SDK, not served): the app reads none of its members.
 */
public class Message {
}
