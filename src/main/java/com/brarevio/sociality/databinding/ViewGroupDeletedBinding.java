/*
 * Keeps one String variable and one TextView. setName stores the value, sets dirty bit 1 and asks
 * for a rebind. executeBindings later clears the flags and formats the text. invalidateAll sets
 * bit 2 so the first pass runs even if no name is ever set.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.pelsanor.app.R;

/**
 * Binding of layout view_group_deleted (root tag "layout/view_group_deleted_0"), the view that
 * ActivityGroupMainBinding's stub_group_deleted inflates: variable name (BR id 9) fills the text of the
 * view tagged "binding_1".
 */
public class ViewGroupDeletedBinding extends ViewDataBinding {
    public final TextView groupDeletedText;
    private String mName;
    /**
     * Bit 1 marks a changed name and bit 2 a full invalidate. The value starts at -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ViewGroupDeletedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 is the count of tagged views: index 0 is the root and index 1 is the text view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        ((View) bindings[0]).setTag(null);
        groupDeletedText = (TextView) bindings[1];
        groupDeletedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller that this binding does not hold that
        // variable.
        if (9 == variableId) {
            setName((String) variable);
            return true;
        }
        return false;
    }

    public void setName(String name) {
        mName = name;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Every dirty bit leads to this one full update. A null name is shown as an empty argument
        // in the group_deleted string.
        groupDeletedText.setText(groupDeletedText.getContext().getString(R.string.group_deleted, mName == null ? "" : mName));
    }
}
