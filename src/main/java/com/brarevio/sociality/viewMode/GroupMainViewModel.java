/*
 * Wires the group screen's buttons: closing the activity, starting a new post through the
 * JBInterceptor router, and editing the group in a full-screen dialog holding the group creation
 * form. When that dialog closes, the screen's GroupVo is bound again.
 */
package com.brarevio.sociality.viewMode;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.brarevio.sociality.databinding.ActivityGroupCreateBinding;
import com.brarevio.sociality.databinding.ActivityGroupMainBinding;
import com.brarevio.sociality.group.models.GroupVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

/**
 * Actions of the group screen: back, the info icon (edits the group in the group creation form) and the
 * float (a new post in the group, route "CreateInfo").
 */
public class GroupMainViewModel {
    private final Activity mActivity;
    private final ActivityGroupMainBinding mBinding;

    public GroupMainViewModel(Activity activity, ActivityGroupMainBinding binding) {
        mActivity = activity;
        mBinding = binding;
    }

    public int getGroupType(GroupVo groupVo) {
        // A null group reads as type 0.
        return groupVo == null ? 0 : groupVo.getGroupType();
    }

    public void onFinish() {
        mActivity.finish();
    }

    public void onFloatClick(GroupVo groupVo) {
        // A null group or id gives an empty id. With schema "pelsanor_" and id 42, the router gets
        // "pelsanor_CreateInfo?groupId=42" and runs the bean JumpToCreateInfo.
        String id = groupVo == null || groupVo.getGroupId() == null ? "" : groupVo.getGroupId();
        JBInterceptor.getInstance().nativeImp(mActivity, JBInterceptor.getInstance().getSchema() + "CreateInfo?groupId=" + id);
    }

    public void onInfoClick(final GroupVo groupVo) {
        Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        ActivityGroupCreateBinding createBinding = ActivityGroupCreateBinding.inflate(LayoutInflater.from(mActivity));
        createBinding.setGroupCreateVM(new GroupCreateViewModel(mActivity, dialog, createBinding, groupVo));
        // Binds the form at once, so it opens filled.
        createBinding.executePendingBindings();
        dialog.setContentView(createBinding.getRoot());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Rebinding the same object makes the screen re-read its fields, so it shows edits
                // only if the form changed that object.
                mBinding.setGroupVo(groupVo);
                mBinding.executePendingBindings();
            }
        });
        dialog.show();
    }
}
