/*
 * Binds the group main screen to a GroupVo and a GroupMainViewModel. Setting either one raises a
 * dirty bit and schedules executeBindings, which recomputes the title, the info icon's visibility
 * and whether the floating button shows. On full invalidation it also attaches the click callbacks
 * and a title text watcher. Taps on the back icon, info icon and floating button pass through
 * _internalCallbackOnClick to the view model. Title edits flow back into the GroupVo through the
 * inverse listener, and once the deleted-group stub is inflated it receives the group name and is
 * rebound together with this binding.
 */
package com.brarevio.sociality.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

public class ActivityGroupMainBinding extends ViewDataBinding implements OnClickListener.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 9 are found by id; slot 9 is the platform content id, and slot 5 is a
        // ViewStub that is wrapped in a proxy below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stub_group_deleted, 5);
        sViewsWithIds.put(R.id.group_main_recyclerView, 6);
        sViewsWithIds.put(R.id.group_head_title_layout, 7);
        sViewsWithIds.put(R.id.group_head_icon_layout, 8);
        sViewsWithIds.put(android.R.id.content, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final android.widget.ImageView groupHeadBack;
    @NonNull
    public final android.widget.RelativeLayout groupHeadIconLayout;
    @NonNull
    public final android.widget.ImageView groupHeadMainInfo;
    @NonNull
    public final android.widget.TextView groupHeadTitle;
    @NonNull
    public final android.widget.RelativeLayout groupHeadTitleLayout;
    @NonNull
    public final android.widget.TextView groupMainFloat;
    @NonNull
    public final android.support.v7.widget.RecyclerView groupMainRecyclerView;
    @NonNull
    public final android.databinding.ViewStubProxy stubGroupDeleted;
    @NonNull
    public final android.widget.RelativeLayout uwRootLayout;
    // variables
    @Nullable
    private GroupVo mGroupVo;
    @Nullable
    private GroupMainViewModel mGroupMainViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener groupHeadTitleandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Forms the two-way path for the title: it copies the TextView's current text into the
        // group's name, and drops the edit when no GroupVo is set.
        @Override
        public void onChange() {
            // Inverse of groupVo.groupName
            //         is groupVo.setGroupName((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(groupHeadTitle);
            // localize variables for thread safety
            // groupVo != null
            boolean groupVoJavaLangObjectNull = false;
            // groupVo
            GroupVo groupVo = mGroupVo;



            groupVoJavaLangObjectNull = (groupVo) != (null);
            if (groupVoJavaLangObjectNull) {


                groupVo.setGroupName(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGroupMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses ten slots, numbered 0 to 9: the root, then four bound views in slots 1 to 4, then
        // the views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.content = (android.widget.FrameLayout) bindings[9];
        this.groupHeadBack = (android.widget.ImageView) bindings[2];
        this.groupHeadBack.setTag(null);
        this.groupHeadIconLayout = (android.widget.RelativeLayout) bindings[8];
        this.groupHeadMainInfo = (android.widget.ImageView) bindings[3];
        this.groupHeadMainInfo.setTag(null);
        this.groupHeadTitle = (android.widget.TextView) bindings[1];
        this.groupHeadTitle.setTag(null);
        this.groupHeadTitleLayout = (android.widget.RelativeLayout) bindings[7];
        this.groupMainFloat = (android.widget.TextView) bindings[4];
        this.groupMainFloat.setTag(null);
        this.groupMainRecyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        // The stub's view is not inflated yet, so a proxy holds it; setContainingBinding ties the
        // binding that inflation creates to this one.
        this.stubGroupDeleted = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5]);
        this.stubGroupDeleted.setContainingBinding(this);
        this.uwRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.uwRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 3);
        // Source ids map to taps as 1 back, 2 info, 3 floating button.
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is full invalidation; 0x1 marks a new GroupVo and 0x2 a new view model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the GroupVo and id 6 the view model; any other id returns false.
        if (7 == variableId) {
            setGroupVo((GroupVo) variable);
        }
        else if (6 == variableId) {
            setGroupMainViewModel((GroupMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupVo(@Nullable GroupVo GroupVo) {
        // Only the reference is tracked, so changes made inside the same GroupVo are not observed;
        // set it again to refresh the screen.
        this.mGroupVo = GroupVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public GroupVo getGroupVo() {
        return mGroupVo;
    }

    public void setGroupMainViewModel(@Nullable GroupMainViewModel GroupMainViewModel) {
        this.mGroupMainViewModel = GroupMainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public GroupMainViewModel getGroupMainViewModel() {
        return mGroupMainViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter racing this pass marks work for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupVo groupVo = mGroupVo;
        GroupMainViewModel groupMainViewModel = mGroupMainViewModel;
        // These defaults stand when the GroupVo or the view model is null: manager value 0, group
        // type 0, name null.
        int groupVoGetIsManager = 0;
        boolean groupVoIsManagerInt1 = false;
        boolean groupVoIsManagerInt2 = false;
        boolean groupVoIsManagerInt1OrInt2 = false;
        int groupMainViewModelGetGroupTypeGroupVo = 0;
        boolean groupTypeInt2 = false;
        boolean showGroupMainFloat = false;
        java.lang.String groupVoGroupName = null;
        int groupVoJavaLangObjectNullInt = 0;
        int groupMainFloatVisibility = 0;
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Any dirty bit recomputes the manager test; bits 0x10 and 0x8 record whether
            // isManager equals 1, and the test for 2 runs only when it does not.
            if (groupVo != null) {
                // read groupVo.isManager
                groupVoGetIsManager = groupVo.getIsManager();
            }
            // read (groupVo.isManager) == (1)
            groupVoIsManagerInt1 = (groupVoGetIsManager) == (1);
            if (groupVoIsManagerInt1) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            // The title and info icon depend only on a new GroupVo or full invalidation (0x1 or
            // 0x4), not on the view model.
            if ((dirtyFlags & 0x5L) != 0) {
                // read groupVo != null
                boolean groupVoJavaLangObjectNull = (groupVo) != (null);
                // Records null or non-null in bits 0x80 and 0x100; the icon gets 0 (View.VISIBLE)
                // when a GroupVo is set and 8 (View.GONE) when none is.
                if (groupVoJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if (groupVo != null) {
                    // read groupVo.groupName
                    groupVoGroupName = groupVo.getGroupName();
                }
                // read groupVo != null ? 0 : 8
                groupVoJavaLangObjectNullInt = ((groupVoJavaLangObjectNull) ? (0) : (8));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // read (groupVo.isManager) == (2)
            groupVoIsManagerInt2 = (groupVoGetIsManager) == (2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // read (groupVo.isManager) == (1) || (groupVo.isManager) == (2)
            groupVoIsManagerInt1OrInt2 = groupVoIsManagerInt1 || groupVoIsManagerInt2;
            // 0x400 marks a manager value of 1 or 2 and 0x200 every other value; only the 0x200
            // case asks the view model for the group type.
            if (groupVoIsManagerInt1OrInt2) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // Reached only for non-managers, so managers never trigger getGroupType; with no view
        // model the type stays 0 and does not show the button.
        if ((dirtyFlags & 0x200L) != 0) {
            if (groupMainViewModel != null) {
                // read groupMainViewModel.getGroupType(groupVo)
                groupMainViewModelGetGroupTypeGroupVo = groupMainViewModel.getGroupType(groupVo);
            }
            groupTypeInt2 = (groupMainViewModelGetGroupTypeGroupVo) == (2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: isManager 0 with getGroupType returning 2 gives false or true, so the
            // button shows (0); isManager 0 with type 1 hides it (8). A null GroupVo still reaches
            // getGroupType and is passed as null.
            showGroupMainFloat = groupVoIsManagerInt1OrInt2 || groupTypeInt2;
            if (showGroupMainFloat) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            groupMainFloatVisibility = ((showGroupMainFloat) ? (0) : (8));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once per full invalidation; the watcher passes null for the before, on and
            // after callbacks and reports changes only to the inverse listener.
            this.groupHeadBack.setOnClickListener(mCallback3);
            this.groupHeadMainInfo.setOnClickListener(mCallback4);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.groupHeadTitle, null, null, null, groupHeadTitleandroidTextAttrChanged);
            this.groupMainFloat.setOnClickListener(mCallback5);
        }
        // A change to the view model alone (0x2) leaves the title and icon as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            this.groupHeadMainInfo.setVisibility(groupVoJavaLangObjectNullInt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupHeadTitle, groupVoGroupName);
            // The stub binding receives the name as its variable 9 only after inflation, because
            // until then no stub binding exists.
            if (this.stubGroupDeleted.isInflated()) {
                this.stubGroupDeleted.getBinding().setVariable(9, groupVoGroupName);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.groupMainFloat.setVisibility(groupMainFloatVisibility);
        }
        // Runs the stub binding's pending work in this same pass whenever the stub has been
        // inflated.
        if (stubGroupDeleted.getBinding() != null) {
            executeBindingsOn(stubGroupDeleted.getBinding());
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // groupMainViewModel
        GroupMainViewModel groupMainViewModel = mGroupMainViewModel;
        // groupMainViewModel != null
        boolean groupMainViewModelJavaLangObjectNull = false;
        // groupVo
        GroupVo groupVo = mGroupVo;
        // groupMainViewModel != null
        boolean groupMainViewModelJavaLangObjectNull1 = false;


        // The GroupVo is read at tap time and may be null; only the view model is checked, so
        // onFloatClick and onInfoClick can receive null.
        switch(sourceId) {
            case 3: {
                // groupMainViewModel != null
                groupMainViewModelJavaLangObjectNull1 = (groupMainViewModel) != (null);
                if (groupMainViewModelJavaLangObjectNull1) {




                    groupMainViewModel.onFloatClick(groupVo);
                }
                break;
            }
            case 2: {
                // groupMainViewModel != null
                groupMainViewModelJavaLangObjectNull = (groupMainViewModel) != (null);
                if (groupMainViewModelJavaLangObjectNull) {




                    groupMainViewModel.onInfoClick(groupVo);
                }
                break;
            }
            case 1: {
                // groupMainViewModel != null
                groupMainViewModelJavaLangObjectNull = (groupMainViewModel) != (null);
                if (groupMainViewModelJavaLangObjectNull) {



                    // The back tap (id 1) passes no argument.
                    groupMainViewModel.onFinish();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityGroupMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityGroupMainBinding)android.databinding.DataBindingUtil.<ActivityGroupMainBinding>inflate(inflater, com.pelsanor.app.R.layout.activity_group_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(com.pelsanor.app.R.layout.activity_group_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGroupMainBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupMainBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views whose root tag is not this layout's, before any slot is cast.
        if (!"layout/activity_group_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupMainBinding(bindingComponent, view);
    }
}
