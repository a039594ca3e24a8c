/*
 * Wires the dialog's OK and Cancel buttons to the view model: setViewModel registers the model for
 * change events, sets dirty bit 0 and requests a rebind, and executeBindings then installs one
 * listener per button. Each listener is a small object cached in a field and repointed at the
 * current model through setValue, so later rebinds reuse it instead of allocating. Bit 0 marks a
 * model change and bit 1 a full invalidation; either makes executeBindings reinstall both
 * listeners. onFieldChange passes change notices from the observed model on, so fieldId 0 from it
 * also sets bit 0.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the demo-mode exit dialog's OK and Cancel buttons to DemoModeExitDialogViewModel's
 * onOkButtonClicked and onCancelButtonClicked.
 */
public class DemomodeexitDialogBindingImpl extends DemomodeexitDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id: the root and both buttons are located through their binding
        // tags into slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnOkButtonClickedAndroidViewViewOnClickListener;
    /**
     * Cached like the OK listener field above: created on the first bind that has a model and
     * reused on every later one.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnCancelButtonClickedAndroidViewViewOnClickListener;

    public DemomodeexitDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, OK button at 1, Cancel button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DemomodeexitDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model, which updateRegistration tracks as id 0; bindings[2]
        // goes to the Cancel parameter and bindings[1] to OK.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // Clearing the tags removes the markers used for mapping, leaving each view's tag free for
        // other code.
        this.demomodeexitCancelButton.setTag(null);
        this.demomodeexitOkButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1; executeBindings tests the mask 0x3, so this forces both
                // listeners to be reassigned even when the model is unchanged.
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
        // Id 69 is the only variable this layout accepts; setViewModel reports the same id to
        // notifyPropertyChanged.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel ViewModel) {
        // Registers the model in local field slot 0 before storing it, so change events from it
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs rather than replaces, so a pending full invalidation in bit 1 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own property, then the next line schedules
        // executeBindings.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true; any other id from the model is ignored and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags in one locked step, so a change flagged while the views are
        // being updated sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnOkButtonClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnCancelButtonClickedAndroidViewViewOnClickListener = null;

        // Example: right after construction and setViewModel the flags are 0x3, and 0x3 & 0x3 is
        // non-zero; after a model change alone, 0x1 & 0x3 is still non-zero, so both paths rebuild
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both locals stay null, so the buttons below lose their
                // listeners rather than calling into a missing model.
                if (viewModel != null) {
                    // read viewModel::onOkButtonClicked
                    viewModelOnOkButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnOkButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnOkButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnOkButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onCancelButtonClicked
                    viewModelOnCancelButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCancelButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnCancelButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Same mask as above, so listeners are set exactly when they were recomputed, including
        // null when there is no model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.demomodeexitCancelButton.setOnClickListener(viewModelOnCancelButtonClickedAndroidViewViewOnClickListener);
            this.demomodeexitOkButton.setOnClickListener(viewModelOnOkButtonClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel value;
        /**
         * Returns this for a model and null for none, so the caller can hand the result straight
         * to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever model setValue stored last; the binding repoints this one object on
            // each rebind.
            this.value.onOkButtonClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue: this for a model, null for none.
         */
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's cancel handler.
            this.value.onCancelButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
