/*
 * Binds the header layout: the constructor resolves nine views once and holds them in public final
 * fields, so callers reach the back, title and right-hand views directly. The layout has no
 * variables or observed fields, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a flag. Instances come from the inflate overloads or from
 * bind, which checks the root's tag.
 */
package com.pelsanor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsanor.app.R;

public class HeadAllLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView headBackSign;
    @NonNull
    public final RelativeLayout headBg;
    @NonNull
    public final RelativeLayout headLayout;
    @NonNull
    public final TextView headRight;
    @NonNull
    public final ImageView headRightImage;
    @NonNull
    public final LinearLayout headRightLayout;
    @NonNull
    public final TextView headTitle;
    @NonNull
    public final LinearLayout headViewBack;
    @NonNull
    public final ImageView headViewBackImage;
    /**
     * Starts at -1, all bits set, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 1; accessed under this lock.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.head_bg, 1);
        sViewsWithIds.put(R.id.head_title, 2);
        sViewsWithIds.put(R.id.head_view_back, 3);
        sViewsWithIds.put(R.id.head_view_back_image, 4);
        sViewsWithIds.put(R.id.head_back_sign, 5);
        sViewsWithIds.put(R.id.head_right_layout, 6);
        sViewsWithIds.put(R.id.head_right_image, 7);
        sViewsWithIds.put(R.id.head_right, 8);
    }

    public HeadAllLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once into nine slots: slot 0 is the root and slots 1 to 8 follow
        // sViewsWithIds, e.g. R.id.head_title lands in bindings[2].
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.headBackSign = (TextView) bindings[5];
        this.headBg = (RelativeLayout) bindings[1];
        this.headLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag once mapping is done; setRootTag then links the root back to this
        // binding.
        this.headLayout.setTag(null);
        this.headRight = (TextView) bindings[8];
        this.headRightImage = (ImageView) bindings[7];
        this.headRightLayout = (LinearLayout) bindings[6];
        this.headTitle = (TextView) bindings[2];
        this.headViewBack = (LinearLayout) bindings[3];
        this.headViewBackImage = (ImageView) bindings[4];
        this.setRootTag(root);
        // Sets the single dirty bit and requests a rebind, which only clears it again in
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables: ignores both arguments and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so an invalidateAll arriving afterward
        // sets a fresh flag; nothing else is bound.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HeadAllLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.head_all_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the root tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.head_all_layout, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static HeadAllLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeadAllLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/head_all_layout_0 is accepted; any other tag, or none, throws
        // RuntimeException.
        if (!"layout/head_all_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new HeadAllLayoutBinding(bindingComponent, view);
    }
}
