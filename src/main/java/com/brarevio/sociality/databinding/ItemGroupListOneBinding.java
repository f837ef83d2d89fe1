/*
 * Adds nothing to TagOnlyBinding. Its constructor just forwards the component and the inflated
 * list-item root to the parent.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout item_group_list_one (root tag "layout/item_group_list_one_0").
 */
public class ItemGroupListOneBinding extends TagOnlyBinding {
    public ItemGroupListOneBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
