/*
 * Binds a hearing-device status screen to its view model. It reads the left and right battery
 * indicators and the left and right connecting states from the model's StateFlows, passes the
 * battery indicators to two included child bindings, shows one text view only while both sides are
 * connecting, and sends taps on an overlay to the model. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, refreshes only the views whose bits are set, then runs both child
 * bindings.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.mobileapps.userinterface.BR;

public class HearingdevicestatusFragmentBindingImpl extends HearingdevicestatusFragmentBinding  {

    /**
     * Describes the two layouts included in the root (slot 0): the left and right status layouts
     * fill slots 3 and 4 of the six-slot bindings array that mapBindings builds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"hearingdevicestatus_left", "hearingdevicestatus_right"},
            new int[] {3, 4},
            new int[] {com.galvemex.mobileapps.userinterface.R.layout.hearingdevicestatus_left, com.galvemex.mobileapps.userinterface.R.layout.hearingdevicestatus_right});
        // battery_remaining_time_view is the one view looked up by id here; it lands in slot 5 and
        // is passed to the superclass as the ComposeView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galvemex.mobileapps.userinterface.R.id.battery_remaining_time_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view from slot 2 whose visibility follows the combined left-and-right connecting state.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusFragmentBindingImpl.OnClickListenerImpl mHearingDeviceViewModelOnRutIdentifierClickedAndroidViewViewOnClickListener;

    /**
     * Maps the inflated root into six slots using sIncludes and sViewsWithIds, then hands that
     * array to the private constructor.
     */
    public HearingdevicestatusFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HearingdevicestatusFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, matching cases 0 to 6 in onFieldChange. Slot 1
        // is the click overlay and slots 3 and 4 are the child bindings.
        super(bindingComponent, root, 7
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (android.view.View) bindings[1]
            , (com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusLeftBinding) bindings[3]
            , (com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusRightBinding) bindings[4]
            );
        this.clickOverlay.setTag(null);
        // Links the child to this binding so the child's rebind requests are routed through here;
        // the right child is linked the same way below.
        setContainedBinding(this.leftHlConnection);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.rightHlConnection);
        setRootTag(root);
        // Forces a full first bind. It also overwrites the all-ones starting value of mDirtyFlags
        // with the single bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        leftHlConnection.invalidateAll();
        rightHlConnection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftHlConnection.hasPendingBindings()) {
            return true;
        }
        if (rightHlConnection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setHearingDeviceViewModel((com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHearingDeviceViewModel(@Nullable com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel HearingDeviceViewModel) {
        // Registers the model as observed local field 3, so its changes come back through
        // onFieldChange case 3 and set the same 0x8 bit.
        updateRegistration(3, HearingDeviceViewModel);
        this.mHearingDeviceViewModel = HearingDeviceViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask of the first half of executeBindings. A new model therefore
            // re-reads all four flows and rebuilds the click listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftHlConnection.setLifecycleOwner(lifecycleOwner);
        rightHlConnection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftHlConnection((com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusLeftBinding) object, fieldId);
            case 1 :
                return onChangeHearingDeviceViewModelIsRightConnecting((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHearingDeviceViewModelIsLeftConnecting((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeHearingDeviceViewModel((com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel) object, fieldId);
            case 4 :
                return onChangeHearingDeviceViewModelBatteryStateLeft((kotlinx.coroutines.flow.StateFlow<com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator>) object, fieldId);
            case 5 :
                return onChangeHearingDeviceViewModelBatteryStateRight((kotlinx.coroutines.flow.StateFlow<com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator>) object, fieldId);
            case 6 :
                return onChangeRightHlConnection((com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusRightBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all and sets its own bit from the flag mapping. A specific
     * property id returns false and marks nothing dirty.
     */
    private boolean onChangeLeftHlConnection(com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusLeftBinding LeftHlConnection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is inside mask 0x8e, so a right-connecting emission recomputes the combined
     * visibility, and the left flow is read first.
     */
    private boolean onChangeHearingDeviceViewModelIsRightConnecting(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> HearingDeviceViewModelIsRightConnecting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModelIsLeftConnecting(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> HearingDeviceViewModelIsLeftConnecting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModel(com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel HearingDeviceViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModelBatteryStateLeft(kotlinx.coroutines.flow.StateFlow<com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator> HearingDeviceViewModelBatteryStateLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModelBatteryStateRight(kotlinx.coroutines.flow.StateFlow<com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator> HearingDeviceViewModelBatteryStateRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightHlConnection(com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusRightBinding RightHlConnection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener hearingDeviceViewModelOnRutIdentifierClickedAndroidViewViewOnClickListener = null;
        com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel hearingDeviceViewModel = mHearingDeviceViewModel;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> hearingDeviceViewModelIsRightConnecting = null;
        boolean hearingDeviceViewModelIsRightConnectingGetValue = false;
        com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator hearingDeviceViewModelBatteryStateRightGetValue = null;
        kotlinx.coroutines.flow.StateFlow<com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator> hearingDeviceViewModelBatteryStateLeft = null;
        boolean hearingDeviceViewModelIsLeftConnectingGetValue = false;
        com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator hearingDeviceViewModelBatteryStateLeftGetValue1 = null;
        kotlinx.coroutines.flow.StateFlow<com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator> hearingDeviceViewModelBatteryStateRight = null;
        int hearingDeviceViewModelIsRightConnectingGetValueViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> hearingDeviceViewModelIsLeftConnecting = null;
        boolean leftConnected = false;

        // 0xbe is the union of every bit a model-derived value depends on. The children's bits 0x1
        // and 0x40 are not in it, so a child change skips straight to executeBindingsOn.
        if ((dirtyFlags & 0xbeL) != 0) {


                // With a null model or a null flow, safeUnbox turns the missing value into false,
                // so the left side counts as not connecting.
                if ((dirtyFlags & 0x8eL) != 0) {
                        if (hearingDeviceViewModel != null) {
                            // read hearingDeviceViewModel.isLeftConnecting
                            hearingDeviceViewModelIsLeftConnecting = hearingDeviceViewModel.isLeftConnecting();
                        }
                    // Re-registers local field 2 against the current left flow, so later emissions
                    // arrive as onFieldChange case 2.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, hearingDeviceViewModelIsLeftConnecting);


                        // read androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModel.isLeftConnecting.getValue())
                        hearingDeviceViewModelIsLeftConnectingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModelIsLeftConnecting != null ? hearingDeviceViewModelIsLeftConnecting.getValue() : null);
                    leftConnected = hearingDeviceViewModelIsLeftConnectingGetValue;
                    // Records which branch the left value took. 0x200 (left true) is the only
                    // route by which the right flow is read further down.
                    if((dirtyFlags & 0x8eL) != 0) {
                        if(leftConnected) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }


                // 0x98 covers the left battery flow, the model and invalidate-all. With a null
                // model or a null flow the indicator stays null and the left child receives null.
                if ((dirtyFlags & 0x98L) != 0) {
                        if (hearingDeviceViewModel != null) {
                            // read hearingDeviceViewModel.batteryState_left
                            hearingDeviceViewModelBatteryStateLeft = hearingDeviceViewModel.getBatteryStateLeft();
                        }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, hearingDeviceViewModelBatteryStateLeft);


                        if (hearingDeviceViewModelBatteryStateLeft != null) {
                            // read hearingDeviceViewModel.batteryState_left.getValue()
                            hearingDeviceViewModelBatteryStateLeftGetValue1 = hearingDeviceViewModelBatteryStateLeft.getValue();
                        }
                }


                // Same steps for the right battery flow under mask 0xa8, registered as local field
                // 5.
                if ((dirtyFlags & 0xa8L) != 0) {
                        if (hearingDeviceViewModel != null) {
                            // read hearingDeviceViewModel.batteryState_right
                            hearingDeviceViewModelBatteryStateRight = hearingDeviceViewModel.getBatteryStateRight();
                        }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, hearingDeviceViewModelBatteryStateRight);


                        if (hearingDeviceViewModelBatteryStateRight != null) {
                            // read hearingDeviceViewModel.batteryState_right.getValue()
                            hearingDeviceViewModelBatteryStateRightGetValue = hearingDeviceViewModelBatteryStateRight.getValue();
                        }
                }
                // The listener object is created once and then reused. setValue swaps in the
                // current model and returns null for a null model, so clickOverlay is left with no
                // listener in that case.
                if ((dirtyFlags & 0x88L) != 0) {
                        if (hearingDeviceViewModel != null) {
                            // read (v) -> hearingDeviceViewModel.onRutIdentifierClicked(v)
                            hearingDeviceViewModelOnRutIdentifierClickedAndroidViewViewOnClickListener = ((mHearingDeviceViewModelOnRutIdentifierClickedAndroidViewViewOnClickListener == null) ? (mHearingDeviceViewModelOnRutIdentifierClickedAndroidViewViewOnClickListener = new com.galvemex.mobileapps.userinterface.databinding.HearingdevicestatusFragmentBindingImpl.OnClickListenerImpl()) : mHearingDeviceViewModelOnRutIdentifierClickedAndroidViewViewOnClickListener).setValue(hearingDeviceViewModel);
                        }
                }
        }


            // The right flow is read and registered only when the left value is true; otherwise
            // the right value stays false.
            if ((dirtyFlags & 0x200L) != 0) {
                    if (hearingDeviceViewModel != null) {
                        // read hearingDeviceViewModel.isRightConnecting
                        hearingDeviceViewModelIsRightConnecting = hearingDeviceViewModel.isRightConnecting();
                    }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, hearingDeviceViewModelIsRightConnecting);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModel.isRightConnecting.getValue())
                    hearingDeviceViewModelIsRightConnectingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModelIsRightConnecting != null ? hearingDeviceViewModelIsRightConnecting.getValue() : null);
            }
        // Example: left true and right true give VISIBLE. Left true and right false give GONE.
        // Left false gives GONE without the right flow being read at all.
        if ((dirtyFlags & 0x8eL) != 0) {

                // read leftConnected && androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModel.isRightConnecting.getValue())
                hearingDeviceViewModelIsRightConnectingGetValue = leftConnected && hearingDeviceViewModelIsRightConnectingGetValue;
            if((dirtyFlags & 0x8eL) != 0) {
                if(hearingDeviceViewModelIsRightConnectingGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read leftConnectedRightConnected ? View.VISIBLE : View.GONE
                hearingDeviceViewModelIsRightConnectingGetValueViewVISIBLEViewGONE = ((hearingDeviceViewModelIsRightConnectingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only for the sections whose bits were set, using the values computed
        // above.
        if ((dirtyFlags & 0x88L) != 0) {

            this.clickOverlay.setOnClickListener(hearingDeviceViewModelOnRutIdentifierClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            this.leftHlConnection.setBatteryIndicator(hearingDeviceViewModelBatteryStateLeftGetValue1);
        }
        if ((dirtyFlags & 0x8eL) != 0) {

            this.mboundView2.setVisibility(hearingDeviceViewModelIsRightConnectingGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.rightHlConnection.setBatteryIndicator(hearingDeviceViewModelBatteryStateRightGetValue);
        }
        // Children run after their indicators are set, so they apply the new values within this
        // same pass.
        executeBindingsOn(leftHlConnection);
        executeBindingsOn(rightHlConnection);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model the click is forwarded to; it is replaced on every bind that sets bit 0x8 or 0x80.
         */
        private com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel value;
        /**
         * Returns this only for a non-null model. A caller that installs the returned value
         * therefore never installs a listener holding null.
         */
        public OnClickListenerImpl setValue(com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here whenever this listener was installed through setValue's
            // return value.
            this.value.onRutIdentifierClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftHlConnection
        flag 1 (0x2L): hearingDeviceViewModel.isRightConnecting
        flag 2 (0x4L): hearingDeviceViewModel.isLeftConnecting
        flag 3 (0x8L): hearingDeviceViewModel
        flag 4 (0x10L): hearingDeviceViewModel.batteryState_left
        flag 5 (0x20L): hearingDeviceViewModel.batteryState_right
        flag 6 (0x40L): rightHlConnection
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): hearingDeviceViewModel.isLeftConnecting is false
        flag 9 (0x200L): hearingDeviceViewModel.isLeftConnecting is true
        flag 10 (0x400L): leftConnectedRightConnected is false
        flag 11 (0x800L): leftConnectedRightConnected is true
    flag mapping end*/
}
