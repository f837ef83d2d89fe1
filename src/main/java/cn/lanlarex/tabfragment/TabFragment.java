/*
 * Builds a tab strip from mItems: one equal-width TextView per item in mTitles, over a ViewPager
 * whose FragmentPagerAdapter serves each item's fragment. mCurrent is the shared selected index.
 * setCurrent writes it and moves the pager once the view exists, the page-change listener writes
 * it back after swipes or taps, and markTitles reads it to color the titles. update only swaps the
 * list reference, so a new list takes effect at the next onCreateView.
 */
package cn.lanlarex.tabfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsanor.app.R;

import java.util.ArrayList;

/**
 * A row of tab titles over a pager of the tabs' pages. update and setCurrent may be called before
 * the fragment is shown; a tap on a title shows its page.
 */
public class TabFragment extends Fragment {
    /**
     * Starts empty, so if update is never called, onCreateView builds no titles and an empty
     * pager.
     */
    private ArrayList<FragmentTabItem> mItems = new ArrayList<>();
    private int mCurrent;
    private LinearLayout mTitles;
    private ViewPager mPager;

    public void update(ArrayList<FragmentTabItem> items) {
        mItems = items;
    }

    /**
     * Before onCreateView, mPager is null, so only mCurrent is stored and onCreateView applies it
     * later.
     */
    public void setCurrent(int current) {
        mCurrent = current;
        if (mPager != null) {
            mPager.setCurrentItem(current);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        mTitles = view.findViewById(R.id.tab_titles);
        mPager = view.findViewById(R.id.tab_pager);
        for (int i = 0; i < mItems.size(); i++) {
            // Copied into a final local so each click listener keeps its own position rather than
            // the loop counter.
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(mItems.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrent(index);
                }
            });
            // A width of 0 with weight 1 splits the row evenly; for example, three tabs each get a
            // third.
            mTitles.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position indexes mItems directly, so list order is tab order and each tab shows
                // the item's own fragment instance.
                return mItems.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return mItems.size();
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrent in step with swipes as well as with title taps.
                mCurrent = position;
                markTitles();
            }
        });
        // Applies an index stored by setCurrent before the view existed; markTitles is called
        // directly so the titles are colored even when no page-change callback fires.
        mPager.setCurrentItem(mCurrent);
        markTitles();
        return view;
    }

    private void markTitles() {
        // Title child i matches tab i because titles were added in mItems order; the selected one
        // gets the selected state and colorAccent, and the others get text_light.
        for (int i = 0; i < mTitles.getChildCount(); i++) {
            TextView title = (TextView) mTitles.getChildAt(i);
            title.setSelected(i == mCurrent);
            title.setTextColor(ContextCompat.getColor(getContext(), i == mCurrent ? R.color.colorAccent : R.color.text_light));
        }
    }
}
