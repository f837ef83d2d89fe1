/*
 * Holds four view references and no variables. The constructor maps the layout into a five-slot
 * array: slot 0 is the root, and slots 1 to 4 follow sViewsWithIds. It then tags the root with
 * this binding and marks everything dirty. mDirtyFlags is read and written under the binding's
 * lock. With no variables, executeBindings only clears the flags.
 */
package cn.lanlarex.opendoor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.opendoor.R;

/**
 * Binding for fragment_ble_open (root tagged "layout/fragment_ble_open_0"): view references only, no
 * variables.
 */
public class FragmentBleOpenBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. These indices must match the casts in
     * the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView bleOpenRv;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView bleOpenSearch;
    @NonNull
    public final TextView bleOpenClickDoor;
    /**
     * Nonzero means a rebind is pending; 0 means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ble_open_search, 2);
        sViewsWithIds.put(R.id.ble_open_click_door, 3);
        sViewsWithIds.put(R.id.ble_open_rv, 4);
    }

    public FragmentBleOpenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count: the root plus the four ids. Adding an id to sViewsWithIds needs
        // this count raised.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.bleOpenSearch = (TextView) bindings[2];
        this.bleOpenClickDoor = (TextView) bindings[3];
        this.bleOpenRv = (RecyclerView) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag, so it can be found again from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Asks for executeBindings to run later instead of binding now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
}
