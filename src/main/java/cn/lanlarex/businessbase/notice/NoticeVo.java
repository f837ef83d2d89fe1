package cn.lanlarex.businessbase.notice;

/**
 * A notice of the server's notice list: content may hold reply-user markers (see NoticeHolder);
 * postId is the post it is about; isRead 1 once read.
 */
public class NoticeVo {
    private String id;
    private String content;
    private String postId;
    private int isRead;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPostId() {
        return postId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
