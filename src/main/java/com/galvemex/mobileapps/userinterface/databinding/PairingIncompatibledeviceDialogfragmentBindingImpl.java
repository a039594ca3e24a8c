/*
 * Keeps the incompatible-device dialog's title, message and close button in step with a
 * PairingIncompatibleDeviceViewModel, using a four-bit dirty mask. Replacing the model sets bit
 * 0x1, title and message notifications set 0x2 and 0x4, and invalidateAll sets 0x8; each path ends
 * in a rebind request. executeBindings takes and clears the mask under the lock, then reads from
 * the model only what the set bits need. It writes just those views, so a title change does not
 * touch the message. The close click reaches the model through one reused OnClickListenerImpl.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIncompatibleDeviceViewModel;

/**
 * Binds PairingIncompatibleDeviceViewModel to the incompatible-device dialog: its title and
 * message, and the close button.
 */
public class PairingIncompatibledeviceDialogfragmentBindingImpl extends PairingIncompatibledeviceDialogfragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Neither included layouts nor id-only views exist in this layout, so both stay null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener;

    public PairingIncompatibledeviceDialogfragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the LinearLayout root, 1 the title, 2 the message and 3 the close
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PairingIncompatibledeviceDialogfragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the model in slot 0. The casts reorder slots 3, 2 and 1 into the
        // button, message and title parameters.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pairingIncompatibleCloseButton.setTag(null);
        this.pairingIncompatibleMessage.setTag(null);
        this.pairingIncompatibleTitle.setTag(null);
        // Ties the root to this binding, then invalidateAll schedules the first pass so all three
        // views are written even with no model.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every write mask (0x9, 0xb, 0xd), so this one bit refreshes the
                // listener, title and message together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask covers both newly set bits and the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 69 is rejected with false and leaves the binding unchanged.
        if (69 == variableId) {
            setViewModel((PairingIncompatibleDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PairingIncompatibleDeviceViewModel ViewModel) {
        // Switches the observation from the previous model to the new one before storing it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 belongs to every write mask, so a new model rewrites all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PairingIncompatibleDeviceViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the notified field to a bit: 0 is the whole model, and the title and message ids get
     * their own bits. Other fields return false and set nothing.
     */
    private boolean onChangeViewModel(PairingIncompatibleDeviceViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 63: { // title
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 51: { // message
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets notifications that arrive during the pass queue their
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        PairingIncompatibleDeviceViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelMessage = null;

        // 0xf is all four bits. Example: a title notification gives 0x2. 0x2 & 0xb is nonzero, but
        // 0x2 & 0x9 and 0x2 & 0xd are zero, so only getTitle is called and only the title is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // With no model, every read is skipped and the locals stay null, so both texts are set
            // from null and the listener is removed.
            if (viewModel != null) {
                // The listener object is created once; after that only its model is swapped.
                if ((dirtyFlags & 0x9L) != 0) {
                    // read viewModel::onCloseButtonClicked
                    viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is written only when its value was
        // freshly read or the model went away.
        if ((dirtyFlags & 0x9L) != 0) {

            this.pairingIncompatibleCloseButton.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairingIncompatibleTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairingIncompatibleMessage, viewModelMessage);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PairingIncompatibleDeviceViewModel value;
        public OnClickListenerImpl setValue(PairingIncompatibleDeviceViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached after setValue has stored a non-null model, since a null model yields
            // no listener.
            this.value.onCloseButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.message
        flag 3 (0x8L): null
    flag mapping end*/
}
