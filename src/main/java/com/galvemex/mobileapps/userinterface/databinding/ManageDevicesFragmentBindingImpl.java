/*
 * Binds the manage_devices_fragment layout to a ManageDevicesViewModel, and its only expression
 * wires the remove button's click to that model. Construction maps the view tree into an array,
 * passes five views to the parent, marks a full rebind and requests one. setViewModel sets a dirty
 * bit and also requests a rebind. executeBindings later reads and clears the bits under the
 * object's lock before updating the button.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class ManageDevicesFragmentBindingImpl extends ManageDevicesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, which is why
        // mapBindings is sized 6 for these five ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.managedevices_text, 1);
        sViewsWithIds.put(R.id.managedevices_devices_recyclerview, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.managedevices_footer_text, 4);
        sViewsWithIds.put(R.id.managedevices_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. The all-ones start value
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ManageDevicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ManageDevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order: slot 3
        // (the divider) comes first and slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag makes the root carry this binding,
        // so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending 0x1 bit is absorbed into the full
                // rebind; executeBindings tests both bits together anyway.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the scheduled executeBindings
            // sees it. For example, flags of 0x2 right after construction become 0x3 here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so nothing outside
        // setViewModel or invalidateAll triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setViewModel that arrives during this
            // update marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout's android:onClick="@{viewModel::...}" bindings.
        if ((dirtyFlags & 0x3L) != 0) {
            final com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesViewModel viewModel = mViewModel;
            // A null view model removes the click listener instead of leaving an earlier model's
            // handler in place.
            this.managedevicesButton.setOnClickListener(viewModel == null ? null : viewModel::onRemoveButtonClicked);
        }
    }
}
