/*
 * Shows a screen with two tabs, the visitor list and the order-visit list, inside a TabFragment
 * placed into fragment_content. Titles and fragments are paired by index, and the "item" extra
 * picks the starting tab. The back key opens the "personal" route through JBInterceptor and then
 * closes this screen.
 */
package cn.lanlarex.visit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.tabfragment.FragmentTabItem;
import cn.lanlarex.tabfragment.TabFragment;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

/**
 * @Description: 我的订单/来访
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Index of the tab to select first; stays 0, the first tab, when the extra is absent.
     */
    private int item = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        item = getIntent().getIntExtra("item",0);
        initLayout();
    }

    @Override
    public void initLayout() {
        // Runs from onCreate after setContentView, so the fragment_content container already
        // exists when the transaction replaces whatever it holds.
        super.initLayout();
        setHeadTitleStr(R.string.personal_order_place);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,createStatusFragment()).commit();
    }

    private Fragment createStatusFragment() {
        int[] title = new int[]{R.string.visiter,R.string.order_visit};

        ArrayList<BaseFragment> fragments = createFragments();

        ArrayList<FragmentTabItem> tabItems = new ArrayList<>();
        // Loops over title.length and indexes fragments by the same i, so createFragments must
        // return at least as many fragments in matching order; for example, title[1] order_visit
        // pairs with MyVisitStatusListFragment.
        for (int i = 0; i < title.length; i++) {
            tabItems.add(new FragmentTabItem(getString(title[i]), fragments.get(i)));
        }

        TabFragment fragment = new TabFragment();
        fragment.update(tabItems);
        // Passes the extra through unchanged, with no range check here.
        fragment.setCurrent(item);
        return fragment;
    }

    private ArrayList<BaseFragment> createFragments() {
        MyOrderStatusListFragment fragment1 = new MyOrderStatusListFragment();
        MyVisitStatusListFragment fragment2 = new MyVisitStatusListFragment();

        ArrayList<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(fragment1);
        baseFragments.add(fragment2);
        return baseFragments;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Opens the interceptor's schema plus "personal", then finishes; returning true keeps
            // the default back handling from also running.
            JBInterceptor.getInstance().nativeImp(MyOrderActivity.this, JBInterceptor.getInstance().getSchema() + "personal");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
