/*
 * No variables or view fields: the constructor passes the binding component and the inflated
 * create-item root straight to TagOnlyBinding.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout item_group_list_create (root tag "layout/item_group_list_create_0").
 */
public class ItemGroupListCreateBinding extends TagOnlyBinding {
    public ItemGroupListCreateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
