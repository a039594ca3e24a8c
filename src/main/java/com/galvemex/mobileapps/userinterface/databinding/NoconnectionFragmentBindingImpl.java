/*
 * Keeps four views of the noconnection_fragment layout in step with a NoConnectionsViewModel
 * through a 5-bit dirty mask. setViewModel registers the model in observable slot 0 and sets bit
 * 0x1. When the model reports a property change, onChangeViewModel sets one bit for that property:
 * 0x2 failedConnection, 0x4 reconnecting, 0x8 spinnerStatusDescription. invalidateAll sets 0x10.
 * executeBindings takes a snapshot of the mask and clears it under the object's lock, then
 * re-reads only the properties whose mask overlaps the snapshot and pushes them to the views. All
 * mask access happens inside synchronized(this).
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class NoconnectionFragmentBindingImpl extends NoconnectionFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the description view is located by its id, into slot 5. The other views fill slots
        // 0–4 through the binding tags that the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conconnection_description, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NoconnectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 6-element array. Its indices must match the casts
        // in the private constructor, for example slot 3 is the SpinnerControl.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoconnectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count: slot 0 holds the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags used to locate these views leaves the tag property free for other use.
        // The description is not cleared because it was found by id.
        this.conconnectionDeviceImageview.setTag(null);
        this.conconnectionTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noconnectionSpinner.setTag(null);
        this.spinnerTextview.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views reflect the view model, or default
        // values, before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The 0x10 bit is in every mask (0x13, 0x15, 0x19),
                // so the next pass re-reads all three properties. For example, 0x10 & 0x19 = 0x10,
                // which is non-zero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any set bit until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69: viewModel
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.settings.NoConnectionsViewModel) variable);
        }
        else {
            // Any id other than the view-model id returns false, telling the caller the variable
            // does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.NoConnectionsViewModel ViewModel) {
        // Moves the change listener in slot 0 from the previous model to this one. Passing null
        // leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model refreshes all four views at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other slot returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.settings.NoConnectionsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks the base class to schedule a rebind. Unknown property ids return false
     * and change nothing. For example, reconnecting (57) sets 0x4, which only mask 0x15 matches,
     * so only the spinner and its caption change visibility.
     */
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.settings.NoConnectionsViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 27: failedConnection
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 57: reconnecting
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 61: spinnerStatusDescription
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing inside the lock means a change arriving during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the view model is null: visibility 0 (View.VISIBLE) and
        // null text.
        int failedConnectionVisibility = 0;
        com.galvemex.mobileapps.userinterface.settings.NoConnectionsViewModel viewModel = mViewModel;
        int reconnectingVisibility = 0;
        java.lang.String spinnerStatusDescription = null;

        // 0x1f is the union of all five bits, so this guard skips every read when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x13 combines the view-model bit, the failedConnection bit and the
                // full-invalidate bit.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.failedConnection
                        failedConnectionVisibility = viewModel.getFailedConnection();
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.reconnecting
                        reconnectingVisibility = viewModel.getReconnecting();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.spinnerStatusDescription
                        spinnerStatusDescription = viewModel.getSpinnerStatusDescription();
                    }
                }
        }
        // The image and title share one visibility value. The description view is never changed by
        // this binding.
        if ((dirtyFlags & 0x13L) != 0) {
            this.conconnectionDeviceImageview.setVisibility(failedConnectionVisibility);
            this.conconnectionTitle.setVisibility(failedConnectionVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.noconnectionSpinner.setVisibility(reconnectingVisibility);
            this.spinnerTextview.setVisibility(reconnectingVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null description, from a missing model or the model itself, is passed through
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spinnerTextview, spinnerStatusDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.failedConnection
        flag 2 (0x4L): viewModel.reconnecting
        flag 3 (0x8L): viewModel.spinnerStatusDescription
        flag 4 (0x10L): null
    flag mapping end*/
}
