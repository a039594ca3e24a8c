/*
 * Concrete binding for the preparation step layout. setViewModel registers the
 * PreparationViewModel as observed object 0, and property callbacks arrive in onFieldChange, which
 * maps each property to one bit of mDirtyFlags. executeBindings then snapshots the bits and
 * refreshes only the views whose mask intersects them. Reads and writes of the flags are guarded
 * by synchronized(this). The constructor's invalidateAll sets the full-refresh bit so that the
 * first pass binds every view.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class AdsApplyAdjustmentPreparationFragmentBindingImpl extends AdsApplyAdjustmentPreparationFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 through 13 of the bindings array so mapBindings finds those
        // views by id; slots 0 through 5 are the ones whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.applyAdjustment_close_text, 6);
        sViewsWithIds.put(R.id.applyAdjustment_close, 7);
        sViewsWithIds.put(R.id.applyAdjustment_prep_description, 8);
        sViewsWithIds.put(R.id.applyAdjustment_prep_point_one_icon, 9);
        sViewsWithIds.put(R.id.applyAdjustment_point_one_text, 10);
        sViewsWithIds.put(R.id.applyAdjustment_prep_point_two_icon, 11);
        sViewsWithIds.put(R.id.applyAdjustment_point_two_text, 12);
        sViewsWithIds.put(R.id.applyAdjustment_prep_point_tree_icon, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Listener stubs are cached in these fields and reused on each rebind, with only their target
     * view model swapped.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnContinueButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener;

    public AdsApplyAdjustmentPreparationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, matching slots 0 through 13 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AdsApplyAdjustmentPreparationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, used for the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Tags are cleared only on the views mapBindings located through binding tags, plus the
        // root card below.
        this.applyAdjustmentPointThreeText.setTag(null);
        this.applyAdjustmentPrepContinueButton.setTag(null);
        this.applyAdjustmentPrepRetryTitle.setTag(null);
        this.applyAdjustmentPrepTitle.setTag(null);
        this.closeClickOverlay.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings includes it, so the
                // next pass updates all views.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 136 is the only variable this binding accepts; setViewModel's notifyPropertyChanged
        // uses the same id.
        if (136 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel ViewModel) {
        // Registering under local field 0 moves observation from any previous view model to this
        // one, and later property callbacks return through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 means the view model reference itself changed, and every mask in
            // executeBindings includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(136);
        // The rebind is requested after the flag is set, so the scheduled pass sees the new bit.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel ViewModel, int fieldId) {
        // fieldId 0 means all properties changed and marks the whole view model dirty; the other
        // ids each set the single bit the flag mapping assigns to showReadyText, showRetryText or
        // bulletOneText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown field ids return false, so changes to properties this layout does not read cause
        // no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags reset under the lock, so a change arriving
            // during binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBulletOneText = null;
        // Reading the field once into a local keeps the whole pass on one view model even if
        // setViewModel runs meanwhile.
        com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnContinueButtonClickedAndroidViewViewOnClickListener = null;
        int viewModelShowReadyText = 0;
        android.view.View.OnClickListener viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = null;
        int viewModelShowRetryText = 0;

        // 0x1f covers all five bits; each inner mask is 0x10 and 0x1 plus at most one property
        // bit, for example 0x19 adds bulletOneText's 0x8.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bulletOneText
                        viewModelBulletOneText = viewModel.getBulletOneText();
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    // When the view model is null the listener locals stay null, and the
                    // setOnClickListener calls below remove the old listeners.
                    if (viewModel != null) {
                        // read viewModel::onContinueButtonClicked
                        viewModelOnContinueButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnContinueButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnContinueButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnContinueButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onCloseButtonClicked
                        viewModelOnCloseButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Example: if only showRetryText changed, the snapshot is 0x4, which passes 0x1f and
            // 0x15 but not 0x19, 0x11 or 0x13, so only the retry title's visibility is reset.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRetryText
                        viewModelShowRetryText = viewModel.getShowRetryText();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    // The getters return an int that is handed straight to setVisibility, so the
                    // view model supplies the visibility constant itself.
                    if (viewModel != null) {
                        // read viewModel.showReadyText
                        viewModelShowReadyText = viewModel.getShowReadyText();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // viewModelBulletOneText is still null here when no view model is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applyAdjustmentPointThreeText, viewModelBulletOneText);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.applyAdjustmentPrepContinueButton.setOnClickListener(viewModelOnContinueButtonClickedAndroidViewViewOnClickListener);
            this.closeClickOverlay.setOnClickListener(viewModelOnCloseButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no view model the argument is the local's default 0, which is View.VISIBLE.
            this.applyAdjustmentPrepRetryTitle.setVisibility(viewModelShowRetryText);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.applyAdjustmentPrepTitle.setVisibility(viewModelShowReadyText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel value;
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel value) {
            this.value = value;
            // Returning null for a null target lets the caller pass the result directly to
            // setOnClickListener and so remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onContinueButtonClicked(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel value;
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Close clicks on the overlay reach onCloseButtonClicked of whichever view model was
            // last bound.
            this.value.onCloseButtonClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showReadyText
        flag 2 (0x4L): viewModel.showRetryText
        flag 3 (0x8L): viewModel.bulletOneText
        flag 4 (0x10L): null
    flag mapping end*/
}
