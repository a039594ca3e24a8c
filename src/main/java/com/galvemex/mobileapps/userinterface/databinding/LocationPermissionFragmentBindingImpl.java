/*
 * Binds a location permission screen to a PairingLocationViewModel. Two buttons get click
 * listeners that forward to onAllowLocationButtonClick and onUseDemoButtonClicked, and the demo
 * button's enabled state follows the model's canExecute_SetDemoIsEnabled ObservableBoolean.
 * Observable slot 0 holds the model and slot 1 the boolean, and their change callbacks set bits
 * that executeBindings reads under synchronized(this). Bit 0x1 means a new model, 0x2 means the
 * boolean or model field 13 changed, and 0x4 means full invalidation. Listeners are rebound on 0x5
 * and the enabled state on any bit in 0x7.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;

public class LocationPermissionFragmentBindingImpl extends LocationPermissionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views without their own binding logic, mapped to slots 3 to 8 of the array
     * mapBindings builds.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.pairing_turnonlocation_animation_view, 5);
        sViewsWithIds.put(R.id.location_permission_title, 6);
        sViewsWithIds.put(R.id.location_permission_description, 7);
        sViewsWithIds.put(R.id.location_permission_button, 8);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The two buttons are held only here, not on the base class: mboundView1 receives the
     * allow-location listener, and mboundView2 receives the use-demo listener plus its enabled
     * state.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBindingImpl.OnClickListenerImpl1 mViewModelOnAllowLocationButtonClickAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created lazily on the first bind with a non-null model and reused,
     * so rebinds only change the model they point at.
     */
    @Nullable
    private com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBindingImpl.OnClickListenerImpl mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener;

    public LocationPermissionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the two buttons at 1 and 2, and the six mapped ids at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LocationPermissionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model and 1 for its ObservableBoolean.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, which passes both the 0x5 and 0x7 tests, so the first bind clears
        // the listeners and disables the demo button when no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here; the change callbacks set just 0x1 and 0x2.
                mDirtyFlags = 0x4L;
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
        // Only variable id 69, the id setViewModel announces, is accepted; any other id returns
        // false.
        if (69 == variableId) {
            setViewModel((com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel ViewModel) {
        // Registering the model in slot 0 routes its property changes to onFieldChange with
        // localFieldId 0; null drops the old registration.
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
                return onChangeViewModel((com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel) object, fieldId);
            case 1 :
                // Slot 1 holds whichever ObservableBoolean executeBindings last read from the
                // model.
                return onChangeViewModelCanExecuteSetDemoIsEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 13 on the model sets the same bit as a change in the boolean itself, so the
            // getter runs again and a replaced ObservableBoolean is picked up.
            case 13: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCanExecuteSetDemoIsEnabled(ObservableBoolean ViewModelCanExecuteSetDemoIsEnabled, int fieldId) {
        switch (fieldId) {
            // A change in the boolean's value sets bit 0x2 only, which re-reads the value without
            // touching the click listeners.
            case 0: {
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
        // Reading and clearing the flags in one locked step keeps changes that arrive during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanExecuteSetDemoIsEnabledGet = false;
        com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel viewModel = mViewModel;
        com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBindingImpl.OnClickListenerImpl viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelCanExecuteSetDemoIsEnabled = null;
        com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBindingImpl.OnClickListenerImpl1 viewModelOnAllowLocationButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Only a new model or a full invalidation rebuilds the listeners; a boolean-only
            // change leaves these locals null but also skips the listener assignment below.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onUseDemoButtonClicked(android.view.View)
                    viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = ((mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener = new com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBindingImpl.OnClickListenerImpl()) : mViewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onAllowLocationButtonClick(android.view.View)
                    viewModelOnAllowLocationButtonClickAndroidViewViewOnClickListener = ((mViewModelOnAllowLocationButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAllowLocationButtonClickAndroidViewViewOnClickListener = new com.galvemex.mobileapps.userinterface.databinding.LocationPermissionFragmentBindingImpl.OnClickListenerImpl1()) : mViewModelOnAllowLocationButtonClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
            }

                // This read runs on every pass through the outer branch, including model-only
                // changes, so the enabled state tracks the current model's boolean.
                if (viewModel != null) {
                    // read viewModel::canExecute_SetDemoIsEnabled
                    viewModelCanExecuteSetDemoIsEnabled = viewModel.getCanExecuteSetDemoIsEnabled();
                }
                // Re-registering on each pass moves the slot 1 subscription to the current
                // ObservableBoolean; a null here drops the old subscription.
                updateRegistration(1, viewModelCanExecuteSetDemoIsEnabled);


                // A null model or null boolean leaves the value false, which disables the demo
                // button.
                if (viewModelCanExecuteSetDemoIsEnabled != null) {
                    // read viewModel::canExecute_SetDemoIsEnabled.get()
                    viewModelCanExecuteSetDemoIsEnabledGet = viewModelCanExecuteSetDemoIsEnabled.get();
                }
        }
        // Example: flags 0x2 give 0x2 & 0x5 = 0, so the listeners are untouched, while 0x2 & 0x7 =
        // 2 still reaches setEnabled below.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setOnClickListener(viewModelOnAllowLocationButtonClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnUseDemoButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setEnabled(viewModelCanExecuteSetDemoIsEnabledGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel value;
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel value) {
            this.value = value;
            // Returning null for a null model clears the view's listener instead of attaching one
            // whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, since setValue returns this
            // only for a non-null model.
            this.value.onUseDemoButtonClicked(arg0);
        }
    }
    /**
     * Mirrors OnClickListenerImpl for the allow-location button; each class forwards to a
     * different view model method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel value;
        public OnClickListenerImpl1 setValue(com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAllowLocationButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
