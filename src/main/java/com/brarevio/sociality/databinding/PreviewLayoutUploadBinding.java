/*
 * Adds no fields to TagOnlyBinding. Its constructor just passes the component and the inflated
 * upload-preview root to the parent.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout preview_layout_upload (root tag "layout/preview_layout_upload_0").
 */
public class PreviewLayoutUploadBinding extends TagOnlyBinding {
    public PreviewLayoutUploadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
