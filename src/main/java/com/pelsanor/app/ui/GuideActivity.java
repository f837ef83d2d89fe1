/*
 * Shows a swipeable intro of full-page images and leaves for MainActivity when the last one is
 * tapped. onCreate sets the layout, binds mGuidePager through Butter Knife, and then initLayout
 * fills a GuideAdapter with GUIDES and registers the activity as the adapter's click listener. The
 * adapter builds one ImageView per drawable and forwards a tap to onItemClick, passing the page
 * position as both position and id.
 */
package com.pelsanor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.pelsanor.app.R;
import com.pelsanor.app.ui.home.MainActivity;

public class GuideActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.guide_pager)
    ViewPager mGuidePager;
    /**
     * Array order is page order; the last entry is the only page whose tap leaves the guide.
     */
    private static final int[] GUIDES = new int[]{R.drawable.guide_1, R.drawable.guide_2,R.drawable.guide_3,R.drawable.guide_4};
    private Handler mHandler = new Handler();
    private GuideAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must come before initLayout, which dereferences mGuidePager.
        ButterKnife.bind(this);
        initLayout();
        initWindow();

    }

    @Override
    public void initLayout() {
        mAdapter = new GuideAdapter();
        mAdapter.setData(GUIDES);
        // The listener is read when each page is instantiated, so it has to be set before
        // setAdapter creates pages.
        mAdapter.setOnItemClickListener(this);
        mGuidePager.setAdapter(mAdapter);
    }

    class GuideAdapter extends PagerAdapter{

        private int[] mData;
        private ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        private AdapterView.OnItemClickListener mOnItemClickListener;

        public GuideAdapter() {
        }

        public void setData(int[] data){
            mData = data;
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the ImageView itself, so identity is enough to match them.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(mData[position]);
            container.addView(imageView);
            // Pages built while no listener is set stay not clickable, even if a listener is set
            // later.
            if(mOnItemClickListener != null)
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There is no AdapterView here, so parent is null and the position doubles
                        // as the id.
                        mOnItemClickListener.onItemClick(null, imageView, position, position);
                    }
                });
        return imageView;
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added and returned.
            container.removeView((View) object);

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With four guides only position 3 navigates; taps on earlier pages do nothing.
        if(position == GUIDES.length - 1){
            toMain();
        }
    }

    private void toMain(){
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the guide from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
