/*
 * Base row of the notice list. bind fills the content through the subclass's bindNoticeContent,
 * then sets the unread mark from the notice's isRead flag, and finally lets the subclass finish in
 * onInit. It also gives subclasses three helpers: pulling reply-user markers out of content text,
 * marking a notice read both locally and on the server, and opening the notice's post with its
 * reply box.
 */
package com.pelsanor.app.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.span.TextSpanVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.UWError;

import com.brarevio.sociality.chat.SNSConstant;
import com.brarevio.sociality.feed.FeedDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelsanor.app.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A row of the notice list (layout with notice_content and the unread mark notice_unread).
 * A reply notice names its replier with a marker in its content:
 * {@code <replyUser>{"userId":"10002","realname":"Han Meimei"}</replyUser>} (the user as JSON).
 */
public abstract class NoticeHolder extends RecyclerView.ViewHolder {
    /**
     * The group is non-greedy and DOTALL is set, so each marker ends at its nearest closing tag,
     * even across line breaks. Two markers in one text give two matches, not one span covering
     * both.
     */
    private static final Pattern REPLY_USER = Pattern.compile("<replyUser>(.*?)</replyUser>", Pattern.DOTALL);
    private static final Gson GSON = new Gson();
    protected Context mContext;
    protected TextView mNoticeContent;
    private final View mUnread;

    public NoticeHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mNoticeContent = itemView.findViewById(R.id.notice_content);
        mUnread = itemView.findViewById(R.id.notice_unread);
    }

    public static View createView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * onInit runs last, after the unread mark is set, so a subclass can still change the row
     * there, for example by calling setRead.
     */
    public void bind(int position, NoticeVo noticeVo) {
        bindNoticeContent(position, noticeVo);
        // Only isRead == 1 counts as read; 0 or any other value shows the mark. INVISIBLE keeps
        // the mark's space, so the row layout does not shift.
        mUnread.setVisibility(noticeVo.getIsRead() == 1 ? View.INVISIBLE : View.VISIBLE);
        onInit(position, noticeVo);
    }

    protected abstract void bindNoticeContent(int position, NoticeVo noticeVo);

    protected abstract void onInit(int position, NoticeVo noticeVo);

    /** The reply-user markers of the text in order; a marker whose user does not parse is left out. */
    public ArrayList<TextSpanVo> getReplyUserList(String content) {
        ArrayList<TextSpanVo> list = new ArrayList<>();
        // content must not be null, since Pattern.matcher throws on null.
        Matcher matcher = REPLY_USER.matcher(content);
        while (matcher.find()) {
            try {
                UserVo userVo = GSON.fromJson(matcher.group(1), UserVo.class);
                // An empty marker makes Gson return null instead of throwing; it is dropped here
                // just like unparsable JSON.
                if (userVo != null) {
                    // group() is the whole marker including its tags, so the span covers the text
                    // to replace, while group(1) is only the JSON between them.
                    list.add(new TextSpanVo(matcher.group(), userVo));
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** Marks the notice read here and on the server. */
    protected void setRead(int position, NoticeVo noticeVo) {
        // Returns early when the notice is already read, so a second call sends no second request.
        if (noticeVo.getIsRead() == 1) {
            return;
        }
        // The local flag and the mark change before the request is sent. Because onErrorr returns
        // true, a failed request shows no toast and the row stays read.
        noticeVo.setIsRead(1);
        mUnread.setVisibility(View.INVISIBLE);
        // Without a BaseActivity context, the notice is marked read only locally.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).http(NoticeReq.getInstance().read(noticeVo.getId()), String.class, false,
                    new INewHttpResponse<String>() {
                        @Override
                        public void onResponse(String s) {
                        }

                        @Override
                        public boolean onErrorr(UWError error) {
                            return true;
                        }
                    });
        }
    }

    /** Opens the post of the notice with its reply box (result SNSConstant.FEED_LIST_RESULT_REPLY). */
    protected void replyItemFeed2(int position, NoticeVo noticeVo) {
        Intent intent = new Intent(mContext, FeedDetailActivity.class);
        intent.putExtra("companyCommentId", noticeVo.getPostId());
        intent.putExtra("reply", true);
        // Only an Activity context can receive a result. Any other context starts the post screen
        // with NEW_TASK, which Android requires outside an Activity, and no result comes back.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, SNSConstant.FEED_LIST_RESULT_REPLY);
        } else {
            mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
