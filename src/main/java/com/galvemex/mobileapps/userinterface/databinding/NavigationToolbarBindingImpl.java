/*
 * Binds the navigation toolbar layout to a NavigationViewModelBase. The title text comes from a
 * resource id, and the back and close buttons take their visibility, an icon resource and their
 * click handlers from the view model. setViewModel and property changes only set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits and
 * updates just the views whose bits are set. Two listener classes forward the back and close
 * clicks to the current view model.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * All four views are held in base-class fields, so this class stores only listeners and dirty
 * flags.
 */
public class NavigationToolbarBindingImpl extends NavigationToolbarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnBackButtonClickedAndroidViewViewOnClickListener;
    /**
     * This field and the one above cache the click listeners. Each is created on the first bind
     * with a view model and retargeted through setValue on later binds.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener;

    public NavigationToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the four tagged views. The private constructor passes slot 2 as
        // activityTitle, slot 1 as buttonBack, slot 3 as buttonClose and slot 0 as
        // fragmentToolbar, matching the base constructor's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavigationToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        this.activityTitle.setTag(null);
        this.buttonBack.setTag(null);
        this.buttonClose.setTag(null);
        this.fragmentToolbar.setTag(null);
        setRootTag(root);
        // Sets bit 5 so the first pass writes every view, using zero and null defaults if no view
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 (0x20) appears in every mask in executeBindings, so this single bit
                // triggers a full rebind; the flags are overwritten, not combined.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit still awaits executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 69; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 69: viewModel
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase ViewModel) {
        // Observes the new view model as local field 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so swapping the view model, including to null, rereads all
            // five values on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to dirty bits. For example, id 5 (backButtonVisibility) sets 0x2, and the
     * next pass runs only the 0x23 blocks, rereading that value and calling setVisibility on
     * buttonBack. Unlisted ids return false.
     */
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0, the same bit as a new view model, so everything is reread.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: { // backButtonVisibility
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 54: { // nameResourceId
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 1: { // actionButtonVisibility
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 48: { // menuActionButtonResourceId
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock before touching views, so a change during the
        // pass schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model, the visibilities and resource ids stay 0 and both listeners stay
        // null.
        com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase viewModel = mViewModel;
        int viewModelActionButtonVisibility = 0;
        android.view.View.OnClickListener viewModelOnBackButtonClickedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener = null;
        int viewModelMenuActionButtonResourceId = 0;
        int viewModelBackButtonVisibility = 0;
        int viewModelNameResourceId = 0;

        // 0x3f covers all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backButtonVisibility
                        viewModelBackButtonVisibility = viewModel.getBackButtonVisibility();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameResourceId
                        viewModelNameResourceId = viewModel.getNameResourceId();
                    }
            }
            // Listeners have no property bit, so they are rebuilt only for a new view model or a
            // full invalidation (mask 0x21).
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onBackButtonClicked
                        viewModelOnBackButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnBackButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnBackButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBackButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onMenuActionButtonClicked
                        viewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonVisibility
                        viewModelActionButtonVisibility = viewModel.getActionButtonVisibility();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuActionButtonResourceId
                        viewModelMenuActionButtonResourceId = viewModel.getMenuActionButtonResourceId();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The title text comes from nameResourceId through setTextViewResource.
            com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel.setTextViewResource(this.activityTitle, viewModelNameResourceId);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // With no view model, both listeners are null, which clears the buttons' click
            // handlers.
            this.buttonBack.setOnClickListener(viewModelOnBackButtonClickedAndroidViewViewOnClickListener);
            this.buttonClose.setOnClickListener(viewModelOnMenuActionButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The visibility int is passed to setVisibility exactly as the view model returns it;
            // the default 0 equals View.VISIBLE.
            this.buttonBack.setVisibility(viewModelBackButtonVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.buttonClose.setVisibility(viewModelActionButtonVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The close button's icon follows menuActionButtonResourceId, rewritten only when mask
            // 0x31 matches.
            this.buttonClose.setIconResource(viewModelMenuActionButtonResourceId);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase value;
        /**
         * Retargets the cached listener and returns it, or returns null for a null view model so
         * no listener is attached.
         */
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the back click, with the clicked view, to onBackButtonClicked on the view
            // model from the last bind.
            this.value.onBackButtonClicked(arg0); 
        }
    }
    /**
     * Same pattern for the close button, calling onMenuActionButtonClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase value;
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMenuActionButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.backButtonVisibility
        flag 2 (0x4L): viewModel.nameResourceId
        flag 3 (0x8L): viewModel.actionButtonVisibility
        flag 4 (0x10L): viewModel.menuActionButtonResourceId
        flag 5 (0x20L): null
    flag mapping end*/
}
