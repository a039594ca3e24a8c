/*
 * Wires the message dialog's adjustment button and close container to two click handlers on its
 * view model. Setting the view model, or a whole-object change it reports, sets dirty bit 0x1.
 * executeBindings then re-points two cached listeners at the current view model and installs them,
 * or clears both listeners when the view model is null.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogViewModel;

public class AdsMessageAvailableDialogFragmentBindingImpl extends AdsMessageAvailableDialogFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts in this dialog.
        sIncludes = null;
        // Slots 3 to 7 are found by id; slot 0 is the root scroll view, slots 1 and 2 the close
        // container and adjustment button, found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textview_close, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.ads_messageDialog_image, 5);
        sViewsWithIds.put(R.id.ads_messageDialog_title, 6);
        sViewsWithIds.put(R.id.ads_messageDialog_subtitle, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnApplyAdjustmentButtonClickedAndroidViewViewOnClickListener;
    /**
     * Separate listener class per handler, since each forwards to a different view model method.
     */
    private OnClickListenerImpl1 mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener;

    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AdsMessageAvailableDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdsMessageAvailableDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used on the two clickable views.
        this.adsMessageDialogSeeAdjustmentButton.setTag(null);
        this.closeContainer.setTag(null);
        // The root scroll view has no public field and is kept here only to clear its tag.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means invalidate all and lies inside the 0x3 mask, so both listeners are
                // re-installed on the next pass.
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
        // Accepts only id 69, the id setViewModel notifies; returns false for any other.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MessageAvailableDialogViewModel ViewModel) {
        // Registers the view model as local field 0; a null argument drops observation of the
        // previous one.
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
                return onChangeViewModel((MessageAvailableDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MessageAvailableDialogViewModel ViewModel, int fieldId) {
        // Only field id 0, a whole-object change, sets a bit; other property changes return false
        // since no view reads them.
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
            // Snapshot and clear under the lock so changes arriving mid-pass trigger another pass.
            mDirtyFlags = 0;
        }
        MessageAvailableDialogViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnApplyAdjustmentButtonClickedViewModel = null;
        // Both listeners stay null when there is no view model.
        OnClickListenerImpl1 viewModelOnCloseButtonClickedViewModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each cached listener is created on first use and re-pointed on later passes
                // rather than reallocated.
                if (viewModel != null) {
                    // read viewModel::onApplyAdjustmentButtonClicked
                    viewModelOnApplyAdjustmentButtonClickedViewModel = (((mViewModelOnApplyAdjustmentButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnApplyAdjustmentButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnApplyAdjustmentButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onCloseButtonClicked
                    viewModelOnCloseButtonClickedViewModel = (((mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnCloseButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // The same 0x3 mask as the read, so with a null view model both views get a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.adsMessageDialogSeeAdjustmentButton.setOnClickListener(viewModelOnApplyAdjustmentButtonClickedViewModel);
            this.closeContainer.setOnClickListener(viewModelOnCloseButtonClickedViewModel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MessageAvailableDialogViewModel value;
        public OnClickListenerImpl setValue(MessageAvailableDialogViewModel value) {
            this.value = value;
            // Null input yields a null listener, which clears the click handler on the view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Runs only after setValue got a non-null view model, since otherwise no listener is
            // installed.
            this.value.onApplyAdjustmentButtonClicked(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MessageAvailableDialogViewModel value;
        public OnClickListenerImpl1 setValue(MessageAvailableDialogViewModel value) {
            this.value = value;
            // Same null-to-null rule as OnClickListenerImpl, so the close container loses its
            // handler when the view model is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click on the close container to the view model's close handler.
            this.value.onCloseButtonClicked(view); 
        }
    }
}
