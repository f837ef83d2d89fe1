/*
 * Shows two pages in one fragment and switches between them by visibility rather than by swapping
 * fragments. Tab clicks call switchFragment and setSelectPage together, and each time the notice
 * page is shown it reloads the server's notice list into the adapter. mPage and mSelectPage
 * remember the last requested page even before onCreateView. onCreateView replays both, so earlier
 * calls take effect once the views exist.
 */
package com.pelsanor.app.social;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.notice.NoticeVo;

import com.google.gson.reflect.TypeToken;
import com.pelsanor.app.R;

import java.util.ArrayList;

/**
 * The social tab: page 0 the feed, page 1 the server's notices. switchFragment shows a page,
 * setSelectPage marks its tab; both may come before the view exists and then apply when it does.
 */
public class FeedFragment extends BaseFragment implements View.OnClickListener {
    private View mRoot;
    private View mTabFeed;
    private View mTabNotice;
    private View mFeedPage;
    private RecyclerView mNoticeList;
    private final ArrayList<NoticeVo> mNotices = new ArrayList<>();
    /**
     * The adapter reads mNotices directly, so any change to the list must be followed by
     * notifyDataSetChanged, as loadNotices does.
     */
    private final RecyclerView.Adapter<UXJNoticeHolder> mAdapter = new RecyclerView.Adapter<UXJNoticeHolder>() {
        @Override
        public UXJNoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UXJNoticeHolder(parent);
        }

        @Override
        public void onBindViewHolder(UXJNoticeHolder holder, int position) {
            holder.bind(position, mNotices.get(position));
        }

        @Override
        public int getItemCount() {
            return mNotices.size();
        }
    };
    /**
     * Pages are 0 for the feed and 1 for notices; any other value hides both pages and selects
     * neither tab.
     */
    private int mPage;
    private int mSelectPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = initView(inflater, container, R.layout.fragment_feed);
        mTabFeed = mRoot.findViewById(R.id.feed_tab_feed);
        mTabNotice = mRoot.findViewById(R.id.feed_tab_notice);
        mFeedPage = mRoot.findViewById(R.id.feed_page_feed);
        mNoticeList = mRoot.findViewById(R.id.feed_notice_list);
        mNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNoticeList.setAdapter(mAdapter);
        mTabFeed.setOnClickListener(this);
        mTabNotice.setOnClickListener(this);
        // Applies the page and tab requested before the view existed; both fields default to 0,
        // the feed.
        switchFragment(mPage);
        setSelectPage(mSelectPage);
        return mRoot;
    }

    @Override
    public void onFirstCreate() {
    }

    @Override
    public void onClick(View v) {
        // Any view other than the notice tab maps to page 0. Only the two tabs carry this
        // listener.
        int page = v == mTabNotice ? 1 : 0;
        switchFragment(page);
        setSelectPage(page);
    }

    public void switchFragment(int page) {
        mPage = page;
        // Before onCreateView the view fields are null, so the page is only stored here and
        // applied later.
        if (mRoot == null) {
            return;
        }
        mFeedPage.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        mNoticeList.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        // Every switch to page 1 sends a new request, so repeated clicks on the notice tab refetch
        // the list.
        if (page == 1) {
            loadNotices();
        }
    }

    public void setSelectPage(int page) {
        mSelectPage = page;
        if (mRoot == null) {
            return;
        }
        mTabFeed.setSelected(page == 0);
        mTabNotice.setSelected(page == 1);
    }

    private void loadNotices() {
        getParentActivity().http(NoticeReq.getInstance().list(), new TypeToken<ArrayList<NoticeVo>>() {
        }.getType(), false, new INewHttpResponse<ArrayList<NoticeVo>>() {
            @Override
            public void onResponse(ArrayList<NoticeVo> notices) {
                // A null response leaves the list empty rather than keeping the previous notices.
                mNotices.clear();
                if (notices != null) {
                    mNotices.addAll(notices);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
