/*
 * Adds nothing to TagOnlyBinding: its constructor only hands the component and the inflated header
 * root to the parent.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout group_main_header (root tag "layout/group_main_header_0").
 */
public class GroupMainHeaderBinding extends TagOnlyBinding {
    public GroupMainHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
