/*
 * Fills in the battery state dialog binding with a two-bit dirty mask: 0x1 means the view model
 * was set or changed, and 0x2 means a full rebind was requested. executeBindings turns either bit
 * into one pass over all four bound views. The pass reads the title, the message, showWarning and
 * the OK handler from the model, maps showWarning to a visibility, then writes the close button
 * listener, both texts and the image. The model is observed through slot 0, so a change it reports
 * with field id 0 also schedules a pass.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog.BatteryStateViewModel;

/**
 * Binds BatteryStateViewModel to the battery state dialog: the title, the warning image while
 * showWarning is true, the message (the side the dialog is about) and the OK button.
 */
public class BatterystateDialogfragmentBindingImpl extends BatterystateDialogfragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnOKButtonClickedAndroidViewViewOnClickListener;

    public BatterystateDialogfragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views: 0 the root LinearLayout, 1 the title text, 2 the warning
        // image, 3 the message text and 4 the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BatterystateDialogfragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            );
        // Each setTag(null) clears the tag that mapBindings read to locate that view.
        this.batterystateCloseButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views get defined state even if no model is set: null texts,
        // a GONE image and no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, which is enough because executeBindings tests
                // both bits together with mask 0x3.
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
        // 69 routes to setViewModel; any other id returns false and changes nothing.
        if (69 == variableId) {
            setViewModel((BatteryStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BatteryStateViewModel ViewModel) {
        // Moves the slot 0 observer from the old model to this one, so a replaced model can no
        // longer dirty this binding.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BatteryStateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BatteryStateViewModel ViewModel, int fieldId) {
        // Only field id 0 re-dirties the binding. Any other field id returns false, so this path
        // requests no rebind for it.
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
            // Copying and clearing the mask under the lock lets a change that arrives mid-pass set
            // fresh bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BatteryStateViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnOKButtonClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelMessage = null;
        java.lang.Boolean viewModelShowWarning = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarning = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarningViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every local keeps its default: a null listener, null texts and
                // a null showWarning.
                if (viewModel != null) {
                    // read viewModel::onOKButtonClicked
                    viewModelOnOKButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnOKButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnOKButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnOKButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.showWarning
                    viewModelShowWarning = viewModel.getShowWarning();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showWarning)
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarning = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWarning);
                // Worked case: Boolean.TRUE unboxes to true and gives View.VISIBLE. FALSE and null
                // both unbox to false and give View.GONE, so a missing value hides the image
                // instead of throwing.
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarningViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarning) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The null listener from a null model clears any handler left over from a previous
            // model.
            this.batterystateCloseButton.setOnClickListener(viewModelOnOKButtonClickedAndroidViewViewOnClickListener);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowWarningViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMessage);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BatteryStateViewModel value;
        /**
         * Retargets the single reused listener, and returns null for a null model so the result
         * can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(BatteryStateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes value is non-null. This holds because executeBindings installs the listener
            // only after setValue with a non-null model.
            this.value.onOKButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
