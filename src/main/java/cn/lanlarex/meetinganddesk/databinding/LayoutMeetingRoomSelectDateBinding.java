/*
 * Binds its layout without variables or view fields. The constructor only passes the binding
 * component and root view to TagOnlyBinding.
 */
package cn.lanlarex.meetinganddesk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout layout_meeting_room_select_date (root tag "layout/layout_meeting_room_select_date_0").
 */
public class LayoutMeetingRoomSelectDateBinding extends TagOnlyBinding {
    public LayoutMeetingRoomSelectDateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
