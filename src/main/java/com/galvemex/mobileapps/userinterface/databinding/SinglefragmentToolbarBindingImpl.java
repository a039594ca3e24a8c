/*
 * Keeps the toolbar views in step with a SingleFragmentToolbarActivityViewModel by using a bit set
 * of dirty flags. setViewModel and the model's property callbacks, which reach onChangeViewModel
 * through onFieldChange, only set bits and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock. It then writes only the affected values: the title
 * text, the back and close buttons' listeners and visibility, and the close button's icon. The
 * flag mapping at the end of the class names each bit, and bit 0x20 forces every view to refresh.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SinglefragmentToolbarBindingImpl extends SinglefragmentToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tables tell mapBindings that there are no included layouts or id-only views to
        // collect alongside the tagged ones.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.Toolbar mboundView0;
    /**
     * Listener objects are cached: each is created the first time a bind needs it, then reused by
     * pointing it at the current view model through setValue.
     */
    private OnClickListenerImpl mViewModelOnBackButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener;

    public SinglefragmentToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots, one per bound view. As the private constructor
        // reads them, index 0 is the Toolbar root, 1 the back button, 2 the title and 3 the close
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SinglefragmentToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Slot 0 is the view model, which
        // setViewModel registers and case 0 of onFieldChange matches.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.activityTitle.setTag(null);
        this.buttonBack.setTag(null);
        this.buttonClose.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view after the child views have had their
        // tags cleared.
        setRootTag(root);
        // Setting bit 0x20 makes the first executeBindings write every view, even before any model
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. This is enough because every mask
                // tested in executeBindings (0x25, 0x21, 0x31, 0x23, 0x29) contains 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The field is read under the
            // same lock its writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69 is the only variable id this binding accepts. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the variable was not applied.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel ViewModel) {
        // Registering the model as observed local field 0 means its later property changes arrive
        // in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the model itself, and every mask in executeBindings includes it,
            // so assigning a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the view model property changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed, so bit 0x1 refreshes everything. Each other id
        // sets one property bit from the flag mapping. For example, fieldId 54 sets 0x4
        // (nameResourceId), and of the masks in executeBindings only 0x25 contains 0x4, so just
        // the title is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other field id leaves the flags unchanged and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written when the model is null: resource ids of 0, null listeners,
        // and false for both visibilities, which becomes View.INVISIBLE below.
        int viewModelNameResourceId = 0;
        com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnMenuActionButtonClickedAndroidViewViewOnClickListenerCom = null;
        android.view.View.OnClickListener viewModelOnBackButtonClickedAndroidViewViewOnClickListener = null;
        int viewModelMenuActionButtonResourceId = 0;
        boolean viewModelVisibilityOfMenuActionButton = false;
        boolean viewModelVisibilityOfMenuBackButton = false;
        int buttonBackVisibilityViewVISIBLEViewINVISIBLE = 0;
        int buttonClosevisibilityViewModelVisibilityOfMenuActionButtonViewVISIBLEViewINVISIBLE = 0;

        // 0x3f covers bits 0 to 5, which are all the input bits, so the model is read only when at
        // least one of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each read is guarded by the mask of bits that can change its result and by a null
            // check. With no model, the defaults above are used instead.
            if (((dirtyFlags & 0x25L) != 0) && (viewModel != null)) {
                // read viewModel.nameResourceId
                viewModelNameResourceId = viewModel.getNameResourceId();
            }
            // The two listeners depend only on the model identity (0x1) or a full invalidate
            // (0x20). The cached objects are reused and pointed at the current model rather than
            // rebuilt.
            if (((dirtyFlags & 0x21L) != 0) && (viewModel != null)) {
                // read viewModel::onBackButtonClicked
                viewModelOnBackButtonClickedAndroidViewViewOnClickListener = ((mViewModelOnBackButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnBackButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBackButtonClickedAndroidViewViewOnClickListener).setValue(viewModel);
                // read viewModel::onMenuActionButtonClicked
                viewModelOnMenuActionButtonClickedAndroidViewViewOnClickListenerCom = ((mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener).setValue(viewModel);
            }
            if (((dirtyFlags & 0x31L) != 0) && (viewModel != null)) {
                // read viewModel.menuActionButtonResourceId
                viewModelMenuActionButtonResourceId = viewModel.getMenuActionButtonResourceId();
            }
            // Back-button visibility follows the model and its menuBackButtonVisible property
            // (0x2). A false value, including the null-model default, maps to View.INVISIBLE, so
            // the button keeps its space in the toolbar.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuBackButtonVisible
                        viewModelVisibilityOfMenuBackButton = viewModel.isMenuBackButtonVisible();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelVisibilityOfMenuBackButton) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.menuBackButtonVisible ? View.VISIBLE : View.INVISIBLE
                    buttonBackVisibilityViewVISIBLEViewINVISIBLE = ((viewModelVisibilityOfMenuBackButton) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The close button uses the same scheme, driven by menuActionButtonVisible (bit 0x8).
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuActionButtonVisible
                        viewModelVisibilityOfMenuActionButton = viewModel.isMenuActionButtonVisible();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelVisibilityOfMenuActionButton) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.menuActionButtonVisible ? View.VISIBLE : View.INVISIBLE
                    buttonClosevisibilityViewModelVisibilityOfMenuActionButtonViewVISIBLEViewINVISIBLE = ((viewModelVisibilityOfMenuActionButton) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // The writes happen outside the lock and use only the values read above. Each view is
        // touched only when its mask matched.
        if ((dirtyFlags & 0x25L) != 0) {

            // The title is set through a static helper on PairingDiscoveryHelpViewModel that takes
            // the text view and a resource id. With no model, the id passed is 0.
            com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel.setTextViewResource(this.activityTitle, viewModelNameResourceId);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // With a null model both listeners are null, so clicks are detached rather than sent
            // to an old model.
            this.buttonBack.setOnClickListener(viewModelOnBackButtonClickedAndroidViewViewOnClickListener);
            this.buttonClose.setOnClickListener(viewModelOnMenuActionButtonClickedAndroidViewViewOnClickListenerCom);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.buttonBack.setVisibility(buttonBackVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.buttonClose.setVisibility(buttonClosevisibilityViewModelVisibilityOfMenuActionButtonViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The icon follows menuActionButtonResourceId (bit 0x10) and receives 0 when there is
            // no model.
            this.buttonClose.setIconResource(viewModelMenuActionButtonResourceId);
        }
    }
    /**
     * Forwards back-button clicks to the current model's onBackButtonClicked. The binding keeps
     * one instance and points it at a new model on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel value;
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass null to setOnClickListener
            // instead of a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is attached, because executeBindings only
            // obtains the listener through setValue with a non-null model.
            this.value.onBackButtonClicked(view); 
        }
    }
    /**
     * Does the same for the close button, calling onMenuActionButtonClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel value;
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onMenuActionButtonClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.menuBackButtonVisible
        flag 2 (0x4L): viewModel.nameResourceId
        flag 3 (0x8L): viewModel.menuActionButtonVisible
        flag 4 (0x10L): viewModel.menuActionButtonResourceId
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.menuActionButtonVisible ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.menuActionButtonVisible ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.menuBackButtonVisible ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.menuBackButtonVisible ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
