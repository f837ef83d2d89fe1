package cn.lanlarex.tabfragment;

import cn.lanlarex.businessbase.base.BaseFragment;

/**
 * One tab of a TabFragment: its title and its page.
 */
public class FragmentTabItem {
    private final String title;
    private final BaseFragment fragment;

    public FragmentTabItem(String title, BaseFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public BaseFragment getFragment() {
        return fragment;
    }
}
