package com.pelsanor.app.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelsanor.app.R;

public class MainActivity$$ViewBinder<T extends com.pelsanor.app.ui.home.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_content, "field 'mFragmentContent'");
        target.mFragmentContent = finder.castView(view, R.id.fragment_content, "field 'mFragmentContent'");
        view = finder.findRequiredView(source, R.id.rl_home_bottom, "field 'mRlHomeBottom'");
        target.mRlHomeBottom = finder.castView(view, R.id.rl_home_bottom, "field 'mRlHomeBottom'");
        view = finder.findRequiredView(source, R.id.tv_home_square, "field 'mTvHomeSquare' and method 'onClick'");
        target.mTvHomeSquare = finder.castView(view, R.id.tv_home_square, "field 'mTvHomeSquare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_cmsk, "field 'mTvHomeCmsk' and method 'onClick'");
        target.mTvHomeCmsk = finder.castView(view, R.id.tv_home_cmsk, "field 'mTvHomeCmsk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_service, "field 'mTvHomeService' and method 'onClick'");
        target.mTvHomeService = finder.castView(view, R.id.tv_home_service, "field 'mTvHomeService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_home_me, "field 'mTvHomeMe' and method 'onClick'");
        target.mTvHomeMe = finder.castView(view, R.id.tv_home_me, "field 'mTvHomeMe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_home_scan, "field 'mFlHomeScan' and method 'onClick'");
        target.mFlHomeScan = finder.castView(view, R.id.fl_home_scan, "field 'mFlHomeScan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.feed_notice_no_read, "field 'feed_notice_no_read'");
        target.feed_notice_no_read = finder.castView(view, R.id.feed_notice_no_read, "field 'feed_notice_no_read'");
    }

    @Override
    public void unbind(T target) {
        target.mFragmentContent = null;
        target.mRlHomeBottom = null;
        target.mTvHomeSquare = null;
        target.mTvHomeCmsk = null;
        target.mTvHomeService = null;
        target.mTvHomeMe = null;
        target.mFlHomeScan = null;
        target.feed_notice_no_read = null;
    }
}
