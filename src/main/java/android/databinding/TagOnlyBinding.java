package android.databinding;

import android.view.View;

/**
 * What the data binding compiler generates for a layout whose only binding mark is its root tag
 * ("layout/&lt;name&gt;_0"): no variables, no bound views. Each such layout's binding class extends this one,
 * so DataBinderMapperImpl still creates it by its own name.
 */
public abstract class TagOnlyBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    protected TagOnlyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return false;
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
    }
}
