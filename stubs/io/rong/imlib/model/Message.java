package io.rong.imlib.model;

/**
 * Stand-in for RongCloud IM lib's Message (vendor SDK, not served): a chat message, its sender and text.
 */
public class Message {
    private final String senderUserId;
    private final String content;

    public Message(String senderUserId, String content) {
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getContent() {
        return content;
    }
}
