/*
 * Connects the insights privacy policy layout's close button to a PrivacyPolicyViewModel and
 * rebinds when the model changes. setViewModel registers the model as observed field 0, sets dirty
 * bit 0 and asks for a rebind. Change notifications from the model come back through onFieldChange
 * to onChangeViewModel, which sets the same bit. executeBindings then points a reused
 * OnClickListenerImpl at the model and sets it on the button, or clears the listener when the
 * model is null.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the app-mode help's OK button to AppModeHelpViewModel.onCloseButtonClicked.
 */
public class InsightsActivationPrivacypolicyFragmentBindingImpl extends InsightsActivationPrivacypolicyFragmentBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener;

    public InsightsActivationPrivacypolicyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout, 1 the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InsightsActivationPrivacypolicyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the slot that setViewModel registers the model in.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.insightsPrivacypolicyCloseButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Only variable id 69, the view model, is accepted; other ids return false and a wrongly
        // typed value fails the cast.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel ViewModel) {
        // Registers before the field write; passing null drops any earlier registration, so a
        // replaced model stops triggering rebinds.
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
        // Only local field 0, the view model, is observed; any other id returns false and asks for
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; notifications for any other property return false
        // and change nothing.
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
            // Copied and cleared under the lock so a change arriving mid-pass sets a new bit
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both blocks below work on the same model.
        com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = null;

        // Either bit, new model or full invalidate, recomputes the listener.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the local stays null; the cached listener keeps its old target
                // but is not applied.
                if (viewModel != null) {
                    // read viewModel::onCloseButtonClicked
                    viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // A second block with the same mask applies the result, so a null model leaves the button
        // without a listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.insightsPrivacypolicyCloseButton.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model clicks are forwarded to; setValue replaces it on each pass with a non-null
         * model.
         */
        private com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel value;
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller set the result straight on the view
            // and get no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only called once this object is on a button, which happens only after setValue with
            // a non-null model.
            this.value.onCloseButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
