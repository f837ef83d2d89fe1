/*
 * Holds no variables or views. The constructor only hands the component and the inflated
 * title-item root to TagOnlyBinding.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout item_group_list_title (root tag "layout/item_group_list_title_0").
 */
public class ItemGroupListTitleBinding extends TagOnlyBinding {
    public ItemGroupListTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
