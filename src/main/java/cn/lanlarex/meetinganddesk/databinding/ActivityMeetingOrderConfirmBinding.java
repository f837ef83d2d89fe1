/*
 * Binds its layout without variables or view fields. The constructor only passes the binding
 * component and root view to TagOnlyBinding.
 */
package cn.lanlarex.meetinganddesk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout activity_meeting_order_confirm (root tag "layout/activity_meeting_order_confirm_0").
 */
public class ActivityMeetingOrderConfirmBinding extends TagOnlyBinding {
    public ActivityMeetingOrderConfirmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
