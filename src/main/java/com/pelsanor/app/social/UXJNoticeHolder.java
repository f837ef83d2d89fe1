/*
 * Shows one notice row and wires its taps. The notice text is shown as is, except that when it
 * carries a reply-user span, the first span's source text is swapped for the localized reply
 * string with that user's real name. A long press passes the row to replyItemFeed2. A tap marks
 * the notice read, then routes through JBInterceptor to the company comment detail route keyed by
 * the notice's post id, which also goes along as an Intent extra.
 */
package com.pelsanor.app.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.span.TextSpanVo;

import com.pelsanor.app.R;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class UXJNoticeHolder extends NoticeHolder{
    @Override
    protected void bindNoticeContent(int position, NoticeVo noticeVo) {
        String title = noticeVo.getContent();
        // Only content containing "replyUser" is parsed, and only the first span found is
        // replaced; every other span keeps its raw source text.
        if (noticeVo.getContent().contains("replyUser")) {
            ArrayList<TextSpanVo> replyUserList= getReplyUserList(title);
            if (replyUserList != null && !replyUserList.isEmpty()) {
                title= title.replace(replyUserList.get(0).getSrc(), mContext.getString(R.string.feed_detail_reply, replyUserList.get(0).getUserVo().getRealname()));
            }
        }
        mNoticeContent.setText(title);
    }

    public UXJNoticeHolder(ViewGroup parent) {
        super(createView(parent, R.layout.notice_list_item));
    }

    @Override
    protected void onInit(final int position, final NoticeVo noticeVo) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                replyItemFeed2(position,noticeVo);
                // Returning true consumes the long press, so the click listener below does not
                // also fire for the same touch.
                return true;
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRead(position,noticeVo);
                Intent intent = new Intent();
                intent.putExtra("companyCommentId", noticeVo.getPostId());
                JBInterceptor.getInstance().nativeImpWithSchema(mContext, "company_commentDetails?companyCommentId=" + noticeVo.getPostId(), intent);
            }
        });
    }
}
