package com.pelsanor.app.ui.home;

import cn.lanlarex.businessbase.base.BaseFragment;

public class MeFragment extends BaseFragment {
    @Override
    public void onFirstCreate() {

    }
}
