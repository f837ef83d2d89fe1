/*
 * The constructor copies the group's name into the field and replays its type through typeClick so
 * the selectors match. Type clicks change only mType and the marks until completeClick writes them
 * into the group. With a null group the form still opens and closes, and completeClick only
 * dismisses it.
 */
package com.brarevio.sociality.viewMode;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.brarevio.sociality.databinding.ActivityGroupCreateBinding;
import com.brarevio.sociality.group.models.GroupVo;
import com.lanlarex.jbInterceptor.JBInterceptor;
import com.pelsanor.app.R;

/**
 * The group creation form (ActivityGroupCreateBinding) over a GroupVo: type 3 public, type 1 interest;
 * complete writes name and type into the group and closes the form.
 */
public class GroupCreateViewModel {
    private final Activity mActivity;
    private final Dialog mDialog;
    private final ActivityGroupCreateBinding mBinding;
    private final GroupVo mGroupVo;
    private int mType;

    public GroupCreateViewModel(Activity activity, Dialog dialog, ActivityGroupCreateBinding binding, GroupVo groupVo) {
        mActivity = activity;
        mDialog = dialog;
        mBinding = binding;
        mGroupVo = groupVo;
        if (groupVo != null) {
            binding.etGroupName.setText(groupVo.getGroupName());
            // A stored type of 0 clears both marks, and mType stays 0 until the user picks a type.
            typeClick(groupVo.getGroupType());
        }
    }

    public void typeClick(int type) {
        mType = type;
        String selected = mActivity.getString(R.string.group_create_selected);
        // At most one selector shows the mark. For example, typeClick(1) empties the public
        // selector and marks interest.
        mBinding.groupCreatePublicSelector.setText(type == 3 ? selected : "");
        mBinding.groupCreateIntrestSelector.setText(type == 1 ? selected : "");
    }

    public void completeClick(View view) {
        String name = mBinding.etGroupName.getText().toString().trim();
        if (mGroupVo != null) {
            // An empty name keeps the old one. The type is always written: it is the group's own
            // type unless a click changed it.
            if (!TextUtils.isEmpty(name)) {
                mGroupVo.setGroupName(name);
            }
            mGroupVo.setGroupType(mType);
        }
        mDialog.dismiss();
    }

    public void closeClick() {
        mDialog.dismiss();
    }

    public void addMemberClick() {
        JBInterceptor.getInstance().nativeImp(mActivity, JBInterceptor.getInstance().getSchema() + "FindAtUser");
    }
}
