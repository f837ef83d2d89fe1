/*
 * No variables or views of its own: the constructor passes the component and the inflated social
 * upload-preview root to TagOnlyBinding.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.TagOnlyBinding;
import android.view.View;

/**
 * Binding of layout preview_layout_upload_social (root tag "layout/preview_layout_upload_social_0").
 */
public class PreviewLayoutUploadSocialBinding extends TagOnlyBinding {
    public PreviewLayoutUploadSocialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
