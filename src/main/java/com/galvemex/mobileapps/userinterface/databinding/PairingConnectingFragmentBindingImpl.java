/*
 * The view model is registered as local field 0, so each property change it reports reaches
 * onChangeViewModel, which maps the field id to one dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock. It then reads only the properties
 * whose own bit, the view-model bit 0x1 or the invalidate-all bit 0x200 is set, and pushes those
 * values to the two controls and the two buttons. The four click listeners are cached objects that
 * are pointed at the current model, so binding a new model only changes which model they call.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingConnectingViewModel;
import com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectionState;

/**
 * Binds PairingConnectingViewModel to the connecting page: each side's control shows while that
 * side is being paired, with the device's name and connection state, and opens the side's error
 * on a tap; Retry shows once the pairing ended with a failure, Continue when a side still paired.
 */
public class PairingConnectingFragmentBindingImpl extends PairingConnectingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone: all four are bound through their layout tags, which is why
        // each of their tags is cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnLeftHiControlClickedAndroidViewViewOnClickListener;
    /**
     * Each listener is created on first use and then kept, and executeBindings calls setValue on
     * it to point it at the current model.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnRightHiControlClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mViewModelOnConnectButtonClickedAndroidViewViewOnClickListener;

    public PairingConnectingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the left control at 1, the right control at 2, retry at 3 and
        // connect at 4, which matches the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PairingConnectingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0, used for the view model in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectingHiControl) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectingHiControl) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pairingConnectingConnectButton.setTag(null);
        this.pairingConnectingLeftControl.setTag(null);
        this.pairingConnectingRetryButton.setTag(null);
        this.pairingConnectingRightControl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, and every mask in executeBindings includes it, so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x200L;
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
        if (69 == variableId) {
            setViewModel((PairingConnectingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PairingConnectingViewModel ViewModel) {
        // Registering before the field is assigned moves the change callback from the old model to
        // the new one; a null model only drops it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PairingConnectingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PairingConnectingViewModel ViewModel, int fieldId) {
        long flag;
        switch (fieldId) {
            // Field id 0 is a change to the whole object, so it sets the same bit as binding a new
            // model and refreshes everything.
            case 0: flag = 0x1L; break;
            case 30: flag = 0x2L; break; // hasLeftHi
            case 47: flag = 0x4L; break; // leftHiName
            case 46: flag = 0x8L; break; // leftHiConnectionState
            case 33: flag = 0x10L; break; // hasRightHi
            case 59: flag = 0x20L; break; // rightHiName
            case 58: flag = 0x40L; break; // rightHiConnectionState
            case 31: flag = 0x80L; break; // hasPairingCompletedWithFailure
            case 32: flag = 0x100L; break; // hasPairingFailureOnAllSides
            // Returning false for an unknown field id means no rebind is requested for it.
            default: return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step means a change reported during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PairingConnectingViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnLeftHiControlClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnRightHiControlClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnRetryButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnConnectButtonClickedAndroidViewViewOnClickListener = null;
        boolean viewModelHasLeftHi = false;
        int viewModelHasLeftHiViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHasLeftHiViewModelLeftHiNameJavaLangObjectNull = null;
        ConnectionState viewModelLeftHiConnectionState = null;
        boolean viewModelHasRightHi = false;
        int viewModelHasRightHiViewVISIBLEViewGONE = 0;
        java.lang.String viewModelHasRightHiViewModelRightHiNameJavaLangObjectNull = null;
        ConnectionState viewModelRightHiConnectionState = null;
        boolean viewModelHasPairingCompletedWithFailure = false;
        int viewModelHasPairingCompletedWithFailureViewVISIBLEViewGONE = 0;
        boolean viewModelHasPairingFailureOnAllSides = false;
        int viewModelHasPairingCompletedWithFailureViewModelHasPairingFailureOnAllSidesViewVISIBLEViewGONE = 0;

        // 0x3ff covers all ten flags, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // The listeners depend only on which model is bound, so only bit 0x1 or 0x200 rebuilds
            // them.
            if ((dirtyFlags & 0x201L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onLeftHiControlClicked
                    viewModelOnLeftHiControlClickedAndroidViewViewOnClickListener = (((mViewModelOnLeftHiControlClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnLeftHiControlClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnLeftHiControlClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onRightHiControlClicked
                    viewModelOnRightHiControlClickedAndroidViewViewOnClickListener = (((mViewModelOnRightHiControlClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRightHiControlClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnRightHiControlClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onRetryButtonClicked
                    viewModelOnRetryButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnRetryButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onConnectButtonClicked
                    viewModelOnConnectButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnConnectButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnConnectButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnConnectButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // Example: a leftHiName change sets 0x4, and 0x4 & 0x207 is nonzero, so the left name
            // and visibility are recomputed while the 0x209 and 0x231 blocks are skipped.
            if ((dirtyFlags & 0x207L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasLeftHi
                    viewModelHasLeftHi = viewModel.getHasLeftHi();
                }
                // Without a model hasLeftHi stays false and the control is GONE; it can only be
                // true after a read from a non-null model, so the name read below needs no null
                // check.
                viewModelHasLeftHiViewVISIBLEViewGONE = ((viewModelHasLeftHi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // a side that is not paired has no name
                if (viewModelHasLeftHi) {
                    // read viewModel.leftHiName
                    viewModelHasLeftHiViewModelLeftHiNameJavaLangObjectNull = viewModel.getLeftHiName();
                }
            }
            // The connection state has its own bit, so a state change alone does not re-read the
            // name or visibility.
            if ((dirtyFlags & 0x209L) != 0) {

                if (viewModel != null) {
                    // read viewModel.leftHiConnectionState
                    viewModelLeftHiConnectionState = viewModel.getLeftHiConnectionState();
                }
            }
            if ((dirtyFlags & 0x231L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasRightHi
                    viewModelHasRightHi = viewModel.getHasRightHi();
                }
                viewModelHasRightHiViewVISIBLEViewGONE = ((viewModelHasRightHi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // As on the left, the name is read only while the right side is present, so a
                // hidden control gets a null description.
                if (viewModelHasRightHi) {
                    // read viewModel.rightHiName
                    viewModelHasRightHiViewModelRightHiNameJavaLangObjectNull = viewModel.getRightHiName();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rightHiConnectionState
                    viewModelRightHiConnectionState = viewModel.getRightHiConnectionState();
                }
            }
            // Both failure flags share one block because the connect button's visibility depends
            // on both; a change to either one recomputes both buttons.
            if ((dirtyFlags & 0x381L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasPairingCompletedWithFailure
                    viewModelHasPairingCompletedWithFailure = viewModel.getHasPairingCompletedWithFailure();
                    // read viewModel.hasPairingFailureOnAllSides
                    viewModelHasPairingFailureOnAllSides = viewModel.getHasPairingFailureOnAllSides();
                }
                // Example: failure true and all-sides true gives retry VISIBLE and connect GONE;
                // failure true and all-sides false shows both buttons; failure false hides both.
                viewModelHasPairingCompletedWithFailureViewVISIBLEViewGONE = ((viewModelHasPairingCompletedWithFailure) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Continue goes on with the side that paired, so it shows only while one did
                viewModelHasPairingCompletedWithFailureViewModelHasPairingFailureOnAllSidesViewVISIBLEViewGONE = ((viewModelHasPairingCompletedWithFailure && !viewModelHasPairingFailureOnAllSides) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // With a null model the four listeners stay null, so the views lose their click handlers
        // once the model is cleared.
        if ((dirtyFlags & 0x201L) != 0) {

            this.pairingConnectingConnectButton.setOnClickListener(viewModelOnConnectButtonClickedAndroidViewViewOnClickListener);
            this.pairingConnectingLeftControl.setOnClickListener(viewModelOnLeftHiControlClickedAndroidViewViewOnClickListener);
            this.pairingConnectingRetryButton.setOnClickListener(viewModelOnRetryButtonClickedAndroidViewViewOnClickListener);
            this.pairingConnectingRightControl.setOnClickListener(viewModelOnRightHiControlClickedAndroidViewViewOnClickListener);
        }
        // Each apply block uses the same mask as its read block, so a view is touched only when
        // one of its inputs may have changed.
        if ((dirtyFlags & 0x207L) != 0) {

            this.pairingConnectingLeftControl.setDescription(viewModelHasLeftHiViewModelLeftHiNameJavaLangObjectNull);
            this.pairingConnectingLeftControl.setVisibility(viewModelHasLeftHiViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.pairingConnectingLeftControl.setConnectionState(viewModelLeftHiConnectionState);
        }
        if ((dirtyFlags & 0x231L) != 0) {

            this.pairingConnectingRightControl.setDescription(viewModelHasRightHiViewModelRightHiNameJavaLangObjectNull);
            this.pairingConnectingRightControl.setVisibility(viewModelHasRightHiViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.pairingConnectingRightControl.setConnectionState(viewModelRightHiConnectionState);
        }
        if ((dirtyFlags & 0x381L) != 0) {

            // Connect takes the value that combines both flags, and retry takes the value from the
            // failure flag alone.
            this.pairingConnectingConnectButton.setVisibility(viewModelHasPairingCompletedWithFailureViewModelHasPairingFailureOnAllSidesViewVISIBLEViewGONE);
            this.pairingConnectingRetryButton.setVisibility(viewModelHasPairingCompletedWithFailureViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PairingConnectingViewModel value;
        /**
         * Returns null for a null model so that no listener gets installed; otherwise it returns
         * itself so it can be passed to setOnClickListener.
         */
        public OnClickListenerImpl setValue(PairingConnectingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is only installed right after setValue with a non-null model, so value
            // is set whenever a click arrives.
            this.value.onLeftHiControlClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PairingConnectingViewModel value;
        public OnClickListenerImpl1 setValue(PairingConnectingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's right-side handler.
            this.value.onRightHiControlClicked(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PairingConnectingViewModel value;
        public OnClickListenerImpl2 setValue(PairingConnectingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's retry handler.
            this.value.onRetryButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private PairingConnectingViewModel value;
        public OnClickListenerImpl3 setValue(PairingConnectingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model's connect handler.
            this.value.onConnectButtonClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.hasLeftHi
        flag 2 (0x4L): viewModel.leftHiName
        flag 3 (0x8L): viewModel.leftHiConnectionState
        flag 4 (0x10L): viewModel.hasRightHi
        flag 5 (0x20L): viewModel.rightHiName
        flag 6 (0x40L): viewModel.rightHiConnectionState
        flag 7 (0x80L): viewModel.hasPairingCompletedWithFailure
        flag 8 (0x100L): viewModel.hasPairingFailureOnAllSides
        flag 9 (0x200L): null
    flag mapping end*/
}
