/*
 * Connects the location error layout's single button to a PairingLocationViewModel and keeps that
 * link current as the model changes. setViewModel registers the model as observed field 0, sets
 * dirty bit 0 and requests a rebind. A change notification from the model with field id 0 returns
 * through onFieldChange and onChangeViewModel to the same bit. executeBindings then points a
 * cached OnClickListenerImpl at the model and sets it on the button, or clears the listener when
 * the model is null.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel;

/**
 * Binds the location error page's button (slot 1) to PairingLocationViewModel's try again, which
 * returns to the prompt the error came from.
 */
public class LocationErrorFragmentBindingImpl extends LocationErrorFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include or id tables: mapBindings' two slots, root and button, are filled without
        // them.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnTryAgainButtonClickAndroidViewViewOnClickListener;

    public LocationErrorFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root scroll view, 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LocationErrorFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the slot setViewModel registers the model in.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.locationErrorSettingsButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets or clears the button listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone; the 0x3 masks in executeBindings still catch it.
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
        // Only variable id 69, the view model, is accepted; other ids return false.
        if (69 == variableId) {
            setViewModel((PairingLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PairingLocationViewModel ViewModel) {
        // Passing null drops any earlier registration, so a replaced model stops triggering
        // rebinds.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PairingLocationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PairingLocationViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; other property ids are ignored and return false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock so a change arriving mid-pass sets a new bit
            // rather than being lost.
            mDirtyFlags = 0;
        }
        PairingLocationViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnTryAgainButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the local stays null; the cached listener keeps its old target
                // but is not applied.
                if (viewModel != null) {
                    // read viewModel::onTryAgainButtonClick
                    viewModelOnTryAgainButtonClickAndroidViewViewOnClickListener = (((mViewModelOnTryAgainButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnTryAgainButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnTryAgainButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A second block with the same mask applies the result, so a null model leaves the
            // button without a listener.
            this.locationErrorSettingsButton.setOnClickListener(viewModelOnTryAgainButtonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model clicks are forwarded to; setValue replaces it on each pass with a non-null
         * model.
         */
        private PairingLocationViewModel value;
        public OnClickListenerImpl setValue(PairingLocationViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller set the result straight on the view
            // and get no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only runs once this object is on the button, which happens only after setValue with
            // a non-null model.
            this.value.onTryAgainButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
