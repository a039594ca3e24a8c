/*
 * Keeps the error page's message text and retry button in step with a PairingErrorViewModel by
 * tracking what changed in a bit mask of dirty flags. setViewModel and change notifications from
 * the observed model set bits and request a rebind, which leads to executeBindings. That method
 * clears the mask under the lock and writes only the views whose bits were set. The mask starts
 * with every bit set, and the constructor resets it to the invalidate-all bit, so the first pass
 * fills every view. The retry click is forwarded through a reused OnClickListenerImpl that holds
 * the current model.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingErrorViewModel;

/**
 * Binds PairingErrorViewModel to the pairing error page: the failure's message and the retry
 * button.
 */
public class PairingErrorFragmentBindingImpl extends PairingErrorFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because the layout has no included layouts and no views that are looked
        // up only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener;

    public PairingErrorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 3 slots: index 0 is the ScrollView
        // root, 1 the message and 2 the retry button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PairingErrorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the view model, watched in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pairingErrorMessage.setTag(null);
        this.pairingErrorRetryButton.setTag(null);
        // After the captured views' tags are cleared, setRootTag ties the root to this binding.
        setRootTag(root);
        // Requests the first pass so the views are written even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x4 alone triggers every write, because
                // executeBindings tests the masks 0x7 and 0x5 and both include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including those left from the all-ones start value, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 69 is accepted. Any other id returns false and changes nothing.
        if (69 == variableId) {
            setViewModel((PairingErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PairingErrorViewModel ViewModel) {
        // Moves the change observation to the new model in slot 0 before storing it, so
        // notifications from the previous model stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model itself as replaced, which redoes both the listener and the
            // message.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PairingErrorViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and sets 0x1, and the message field sets 0x2. Any
     * other field returns false and sets no bit.
     */
    private boolean onChangeViewModel(PairingErrorViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 51: { // message
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Copying and zeroing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PairingErrorViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnRetryButtonClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelMessage = null;

        // 0x7 covers every bit in use, and 0x5 covers the model and full-invalidate bits. Example:
        // a message change alone gives 0x2, so the text is read and set again, but the listener
        // block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // The listener object is created on first use and then reused; afterwards only its
                // model reference is updated.
                if (viewModel != null) {
                    // read viewModel::onRetryButtonClicked
                    viewModelOnRetryButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

                // Sits outside the 0x5 check because a message-only change (0x2) must also refresh
                // the text.
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model, the text is set from a null string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairingErrorMessage, viewModelMessage);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // When the model has been removed, the listener local is null, so the click handler is
            // detached.
            this.pairingErrorRetryButton.setOnClickListener(viewModelOnRetryButtonClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PairingErrorViewModel value;
        public OnClickListenerImpl setValue(PairingErrorViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only runs after setValue has stored a non-null model, since a null model yields no
            // listener.
            this.value.onRetryButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): null
    flag mapping end*/
}
