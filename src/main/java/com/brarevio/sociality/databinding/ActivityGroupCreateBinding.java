/*
 * Binds the group-creation screen: it looks up the layout's views once, then routes taps on five
 * of them to a GroupCreateViewModel. The constructor fills the view fields from mapBindings,
 * creates one click callback per tappable view and calls invalidateAll, and the next
 * executeBindings pass attaches those callbacks. Each callback carries a numeric source id that
 * _internalCallbackOnClick switches on. That method reads the current view model at tap time and
 * ignores the tap when none is set, so setGroupCreateVM may be called before or after binding.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.sociality.R;
import com.brarevio.sociality.viewMode.GroupCreateViewModel;

public class ActivityGroupCreateBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expressions are found by id and placed in slots 6 to 12 of the
        // bindings array; slots 0 to 5 hold the root and the five tappable views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_create_size_limit, 6);
        sViewsWithIds.put(R.id.et_group_name, 7);
        sViewsWithIds.put(R.id.group_create_public_selector, 8);
        sViewsWithIds.put(R.id.group_create_intrest_title, 9);
        sViewsWithIds.put(R.id.group_create_intrest_selector, 10);
        sViewsWithIds.put(R.id.group_create_add_member, 11);
        sViewsWithIds.put(R.id.group_create_rv, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout addGroupMember;
    @NonNull
    public final android.widget.EditText etGroupName;
    @NonNull
    public final android.widget.TextView groupCreateAddMember;
    @NonNull
    public final android.widget.ImageView groupCreateClose;
    @NonNull
    public final android.widget.TextView groupCreateComplete;
    @NonNull
    public final android.widget.RelativeLayout groupCreateIntrestLayout;
    @NonNull
    public final android.widget.TextView groupCreateIntrestSelector;
    @NonNull
    public final android.widget.TextView groupCreateIntrestTitle;
    @NonNull
    public final android.widget.RelativeLayout groupCreatePublicLayout;
    @NonNull
    public final android.widget.TextView groupCreatePublicSelector;
    @NonNull
    public final android.support.v7.widget.RecyclerView groupCreateRv;
    @NonNull
    public final android.widget.TextView groupCreateSizeLimit;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private GroupCreateViewModel mGroupCreateVM;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGroupCreateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Scans the root into 13 slots, numbered 0 to 12; each cast below depends on its slot
        // holding the view type the layout declares.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addGroupMember = (android.widget.LinearLayout) bindings[5];
        // Clears the tag that mapBindings used to find this view; views located by id through
        // sViewsWithIds keep their tags.
        this.addGroupMember.setTag(null);
        this.etGroupName = (android.widget.EditText) bindings[7];
        this.groupCreateAddMember = (android.widget.TextView) bindings[11];
        this.groupCreateClose = (android.widget.ImageView) bindings[1];
        this.groupCreateClose.setTag(null);
        this.groupCreateComplete = (android.widget.TextView) bindings[2];
        this.groupCreateComplete.setTag(null);
        this.groupCreateIntrestLayout = (android.widget.RelativeLayout) bindings[4];
        this.groupCreateIntrestLayout.setTag(null);
        this.groupCreateIntrestSelector = (android.widget.TextView) bindings[10];
        this.groupCreateIntrestTitle = (android.widget.TextView) bindings[9];
        this.groupCreatePublicLayout = (android.widget.RelativeLayout) bindings[3];
        this.groupCreatePublicLayout.setTag(null);
        this.groupCreatePublicSelector = (android.widget.TextView) bindings[8];
        this.groupCreateRv = (android.support.v7.widget.RecyclerView) bindings[12];
        this.groupCreateSizeLimit = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 4);
        // Source ids map to taps as 1 close, 2 complete, 3 public option, 4 interest option, 5 add
        // member; the field numbers differ from the ids, so match each callback by its second
        // argument.
        mCallback8 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 5);
        // Sets the full-invalidation bit and schedules a pass, and that first pass is what
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and is the only bit executeBindings acts on; 0x1
                // marks a new view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, so a view-model change alone also reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the group-create view model; other ids return false to show the variable is not
        // part of this layout, and a value of another type fails the cast.
        if (3 == variableId) {
            setGroupCreateVM((GroupCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupCreateVM(@Nullable GroupCreateViewModel GroupCreateVM) {
        // The field is stored before the lock, and click handlers read it on each tap, so a new
        // model takes effect even before the scheduled rebind runs.
        this.mGroupCreateVM = GroupCreateVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public GroupCreateViewModel getGroupCreateVM() {
        return mGroupCreateVM;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model never trigger a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits that a setter raises during this
        // pass wait for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupCreateViewModel groupCreateVM = mGroupCreateVM;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only on full invalidation; replacing the view model needs no
            // reattach because the callbacks look it up at tap time.
            this.addGroupMember.setOnClickListener(mCallback10);
            this.groupCreateClose.setOnClickListener(mCallback6);
            this.groupCreateComplete.setOnClickListener(mCallback7);
            this.groupCreateIntrestLayout.setOnClickListener(mCallback9);
            this.groupCreatePublicLayout.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // groupCreateVM
        GroupCreateViewModel groupCreateVM = mGroupCreateVM;
        // groupCreateVM != null
        boolean groupCreateVMJavaLangObjectNull = false;



        // Each case uses the local copy taken above and skips the tap when it is null, for example
        // a tap that comes before setGroupCreateVM.
        switch(sourceId) {
            case 4: {
                // groupCreateVM != null
                groupCreateVMJavaLangObjectNull = (groupCreateVM) != (null);
                if (groupCreateVMJavaLangObjectNull) {



                    // The interest option sends type 1, while the public option in case 3 sends
                    // type 3.
                    groupCreateVM.typeClick(0x1);
                }
                break;
            }
            case 3: {
                // groupCreateVM != null
                groupCreateVMJavaLangObjectNull = (groupCreateVM) != (null);
                if (groupCreateVMJavaLangObjectNull) {



                    groupCreateVM.typeClick(0x3);
                }
                break;
            }
            case 2: {
                // groupCreateVM != null
                groupCreateVMJavaLangObjectNull = (groupCreateVM) != (null);
                if (groupCreateVMJavaLangObjectNull) {




                    // Only the complete tap passes the tapped view on.
                    groupCreateVM.completeClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // groupCreateVM != null
                groupCreateVMJavaLangObjectNull = (groupCreateVM) != (null);
                if (groupCreateVMJavaLangObjectNull) {



                    groupCreateVM.closeClick();
                }
                break;
            }
            case 5: {
                // groupCreateVM != null
                groupCreateVMJavaLangObjectNull = (groupCreateVM) != (null);
                if (groupCreateVMJavaLangObjectNull) {



                    groupCreateVM.addMemberClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityGroupCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupCreateBinding)android.databinding.DataBindingUtil.<ActivityGroupCreateBinding>inflate(inflater, com.pelsanor.app.R.layout.activity_group_create, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupCreateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupCreateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(com.pelsanor.app.R.layout.activity_group_create, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGroupCreateBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupCreateBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Views that were not inflated from this layout carry a different root tag, for example
        // another layout's, and are rejected before any slot is cast.
        if (!"layout/activity_group_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupCreateBinding(bindingComponent, view);
    }
}
