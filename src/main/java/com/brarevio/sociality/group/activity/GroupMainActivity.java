/*
 * Builds a GroupVo from the intent's string extras and binds it, together with a
 * GroupMainViewModel, to the group layout. It then runs the bindings at once, so the views are
 * filled before onCreate returns.
 */
package com.brarevio.sociality.group.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.lanlarex.businessbase.base.BaseActivity;

import com.brarevio.sociality.databinding.ActivityGroupMainBinding;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupMainViewModel;
import com.pelsanor.app.R;

/**
 * Route "group": the group named by the route's parameters groupId, groupName, isManager, groupType.
 */
public class GroupMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGroupMainBinding mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_main);
        GroupVo groupVo = new GroupVo();
        groupVo.setGroupId(getIntent().getStringExtra("groupId"));
        groupVo.setGroupName(getIntent().getStringExtra("groupName"));
        groupVo.setIsManager(toInt(getIntent().getStringExtra("isManager")));
        groupVo.setGroupType(toInt(getIntent().getStringExtra("groupType")));
        mBinding.setGroupVo(groupVo);
        mBinding.setGroupMainViewModel(new GroupMainViewModel(this, mBinding));
        mBinding.executePendingBindings();
    }

    /**
     * Missing, blank or non-numeric extras give 0. For example, " 2 " gives 2, while "x", "" and
     * null all give 0.
     */
    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
