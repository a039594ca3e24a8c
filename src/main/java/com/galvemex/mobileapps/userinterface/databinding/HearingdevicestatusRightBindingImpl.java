/*
 * Keeps the right hearing-device status layout in step with a HearingDeviceStatusViewModel and a
 * BatteryState.BatteryIndicator, using the same dirty-bit scheme as the left binding. Setters and
 * onFieldChange only set bits and request a rebind. executeBindings snapshots and clears the bits
 * under the lock, re-registers the isRightConnecting and showConnectedAnimationRight StateFlows as
 * local fields 0 and 2, and applies only the flagged view updates. On this side the battery title
 * text puts the label before the percentage, and Group 1 follows whether an indicator is set at
 * all rather than whether it has a level.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.mobileapps.userinterface.R;

public class HearingdevicestatusRightBindingImpl extends HearingdevicestatusRightBinding {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views go to slots 6 to 12; slots 0 to 5 are the views carrying expressions, so
        // the two ranges must stay apart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.battery_image_right, 6);
        sViewsWithIds.put(R.id.battery_filling_right, 7);
        sViewsWithIds.put(R.id.spinner_right, 8);
        sViewsWithIds.put(R.id.connected_icon_right, 9);
        sViewsWithIds.put(R.id.connection_barrier_right, 10);
        sViewsWithIds.put(R.id.spinner_title_right, 11);
        sViewsWithIds.put(R.id.connected_title_right, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView4;

    public HearingdevicestatusRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array and covers slot indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HearingdevicestatusRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 is the isRightConnecting flow, 1 the view model and 2 the
        // showConnectedAnimationRight flow; these numbers must agree with onFieldChange and the
        // registration calls.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // The tags of views taken from slots 0 to 5 are cleared once the views are stored.
        this.batteryTitleRight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Must run after every view field is assigned, because the first executeBindings writes to
        // all of them.
        invalidateAll();
    }

    /**
     * Bit 0x10 lies in all four masks tested in executeBindings, so it forces every view to be
     * recomputed; other pending bits are overwritten because this bit covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
     */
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
        if (34 == variableId) {
            setHearingDeviceViewModel((com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel) variable);
        }
        else if (6 == variableId) {
            setBatteryIndicator((com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHearingDeviceViewModel(@Nullable com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel HearingDeviceViewModel) {
        // Registers the model as local field 1, so changes it reports arrive as onFieldChange(1,
        // ...).
        updateRegistration(1, HearingDeviceViewModel);
        this.mHearingDeviceViewModel = HearingDeviceViewModel;
        synchronized(this) {
            // Bit 0x2 is contained in masks 0x13 and 0x16, so both flows are re-read and
            // re-registered for the new model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding about variable 34, in addition to the rebind
        // requested next.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setBatteryIndicator(@Nullable com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator BatteryIndicator) {
        // No registration is made for the indicator, so only assigning a new object triggers a
        // refresh; changes inside the same object do not.
        this.mBatteryIndicator = BatteryIndicator;
        synchronized(this) {
            // Bit 0x8 is contained only in the 0x18 mask, so just the battery-related views are
            // recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class a rebind is needed; unknown slots return false and
     * change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHearingDeviceViewModelIsRightConnecting((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHearingDeviceViewModel((com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel) object, fieldId);
            case 2 :
                return onChangeHearingDeviceViewModelShowConnectedAnimationRight((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModelIsRightConnecting(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> HearingDeviceViewModelIsRightConnecting, int fieldId) {
        // Reacts only to fieldId 0; other field ids return false without setting a bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModel(com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel HearingDeviceViewModel, int fieldId) {
        // Shares bit 0x2 with the setter, so a reported model change and a model replacement
        // refresh the same views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModelShowConnectedAnimationRight(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> HearingDeviceViewModelShowConnectedAnimationRight, int fieldId) {
        // Bit 0x4 lies only in masks 0x17 and 0x16, so only the animation Group is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rebuilds view values for the flagged inputs: 0x13 controls the connecting Group, 0x16 the
     * animation Group and 0x18 the battery title, Group 1 and the CardView.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means updates that arrive mid-pass
            // set new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator batteryIndicator = mBatteryIndicator;
        com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel hearingDeviceViewModel = mHearingDeviceViewModel;
        boolean hearingDeviceViewModelIsRightConnectingBoolean = false;
        boolean hearingDeviceViewModelShowConnectedAnimationRightBoolean = false;
        java.lang.Boolean hearingDeviceViewModelIsRightConnectingValue = null;
        java.lang.Boolean hearingDeviceViewModelShowConnectedAnimationRightValue = null;
        int hearingDeviceViewModelShowConnectedAnimationRightViewVISIBLEViewGONE = 0;
        int hearingDeviceViewModelIsRightConnectingViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> hearingDeviceViewModelIsRightConnecting = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> hearingDeviceViewModelShowConnectedAnimationRight = null;
        int batteryBatteryLevelViewTextColorPrimaryViewRed = 0;
        int batteryIndicatorBatteryLevelNullViewVISIBLEViewGONE = 0;
        int batteryIndicatorNullViewVISIBLEViewGONE = 0;
        boolean batteryIndicatorNotNull = false;
        boolean batteryIndicatorBatteryLevelNotNull = false;
        boolean batteryBatteryLevelAbove20 = false;
        int batteryBatteryLevel = 0;
        java.lang.String batteryTitleRightText = null;
        java.lang.Integer batteryIndicatorBatteryLevel = null;

        // 0x17 combines 0x1, 0x2, 0x4 and 0x10; if only the indicator changed, both flow reads are
        // skipped.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {

                // A missing model leaves the flow and its value null; safeUnbox then gives false
                // and the Group is set to GONE.
                if (hearingDeviceViewModel != null) {
                    // read hearingDeviceViewModel.isRightConnecting
                    hearingDeviceViewModelIsRightConnecting = hearingDeviceViewModel.isRightConnecting();
                }
                // Re-registered on each pass, so after a model swap slot 0 observes the new
                // model's flow.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hearingDeviceViewModelIsRightConnecting);

                if (hearingDeviceViewModelIsRightConnecting != null) {
                    // read hearingDeviceViewModel.isRightConnecting.getValue()
                    hearingDeviceViewModelIsRightConnectingValue = hearingDeviceViewModelIsRightConnecting.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModel.isRightConnecting.getValue())
                hearingDeviceViewModelIsRightConnectingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModelIsRightConnectingValue);
                if((dirtyFlags & 0x13L) != 0) {
                    if(hearingDeviceViewModelIsRightConnectingBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // For example, true shows the connecting Group, while false or a missing value
                // hides it.
                hearingDeviceViewModelIsRightConnectingViewVISIBLEViewGONE = hearingDeviceViewModelIsRightConnectingBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Runs when the animation flow emitted (0x4), the model changed (0x2) or everything
            // was invalidated (0x10).
            if((dirtyFlags & 0x16L) != 0) {

                if (hearingDeviceViewModel != null) {
                    // read hearingDeviceViewModel.showConnectedAnimationRight
                    hearingDeviceViewModelShowConnectedAnimationRight = hearingDeviceViewModel.getShowConnectedAnimationRight();
                }
                // Slot 2 registration makes emissions of this flow set bit 0x4 through
                // onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, hearingDeviceViewModelShowConnectedAnimationRight);

                if (hearingDeviceViewModelShowConnectedAnimationRight != null) {
                    // read hearingDeviceViewModel.showConnectedAnimationRight.getValue()
                    hearingDeviceViewModelShowConnectedAnimationRightValue = hearingDeviceViewModelShowConnectedAnimationRight.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModel.showConnectedAnimationRight.getValue())
                hearingDeviceViewModelShowConnectedAnimationRightBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModelShowConnectedAnimationRightValue);
                if((dirtyFlags & 0x16L) != 0) {
                    if(hearingDeviceViewModelShowConnectedAnimationRightBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                hearingDeviceViewModelShowConnectedAnimationRightViewVISIBLEViewGONE = hearingDeviceViewModelShowConnectedAnimationRightBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // 0x18 means a new indicator (0x8) or a full invalidation (0x10).
        if((dirtyFlags & 0x18L) != 0) {

                // With no indicator the level stays null, and safeUnbox turns it into 0 below.
                if (batteryIndicator != null) {
                    // read batteryIndicator.batteryLevel
                    batteryIndicatorBatteryLevel = batteryIndicator.getBatteryLevel();
                }

                // read (batteryIndicator) != (null)
                batteryIndicatorNotNull = (batteryIndicator) != (null);
        if((dirtyFlags & 0x18L) != 0) {
            if(batteryIndicatorNotNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
                // read androidx.databinding.ViewDataBinding.safeUnbox(batteryIndicator.batteryLevel)
                batteryBatteryLevel = androidx.databinding.ViewDataBinding.safeUnbox(batteryIndicatorBatteryLevel);
                // read (batteryIndicator.batteryLevel) != (null)
                batteryIndicatorBatteryLevelNotNull = (batteryIndicatorBatteryLevel) != (null);
                // read (batteryIndicator) != (null) ? View.VISIBLE : View.GONE
                batteryIndicatorNullViewVISIBLEViewGONE = batteryIndicatorNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        if((dirtyFlags & 0x18L) != 0) {
            if(batteryIndicatorBatteryLevelNotNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
                // read batteryIndicator.batteryLevel > 20
                batteryBatteryLevelAbove20 = batteryBatteryLevel > 20;
                // read (batteryIndicator.batteryLevel) != (null) ? View.VISIBLE : View.GONE
                batteryIndicatorBatteryLevelNullViewVISIBLEViewGONE = batteryIndicatorBatteryLevelNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
        if((dirtyFlags & 0x18L) != 0) {
            if(batteryBatteryLevelAbove20) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
            // read @string/advancedcontrol_mic_split_right_title + " " + batteryLevel + "%"
            batteryTitleRightText = batteryTitleRight.getResources().getString(R.string.advancedcontrol_mic_split_right_title) + " " + java.lang.Integer.toString(batteryBatteryLevel) + "%";
            // read batteryIndicator.batteryLevel > 20 ? @color/text_color_primary : @color/red
            batteryBatteryLevelViewTextColorPrimaryViewRed = getColorFromResource(mboundView4, batteryBatteryLevelAbove20 ? R.color.text_color_primary : R.color.red);
        }
        // Worked example: level 80 gives the right title, a space and "80%", shows the title and
        // Group 1 and colours the card text_color_primary. An indicator with a null level still
        // shows Group 1 but hides the title, passes 0 for the height and colours the card red,
        // since 0 is not above 20. A null indicator hides both.
        if ((dirtyFlags & 0x18L) != 0) {

            // The text always has the form "<title> <level>%", even when the title view is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryTitleRight, batteryTitleRightText);
            this.batteryTitleRight.setVisibility(batteryIndicatorBatteryLevelNullViewVISIBLEViewGONE);
            // Group 1 depends on the indicator being present, while the title above depends on the
            // level being present.
            this.mboundView1.setVisibility(batteryIndicatorNullViewVISIBLEViewGONE);
            // The static height helper gets 0 when no level is available.
            com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel.setBatteryPercentHeight(this.mboundView4, batteryBatteryLevel);
            this.mboundView4.setCardBackgroundColor(batteryBatteryLevelViewTextColorPrimaryViewRed);
        }
        // Applied only when the connecting flow, the model or a full invalidation is flagged.
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView2.setVisibility(hearingDeviceViewModelIsRightConnectingViewVISIBLEViewGONE);
        }
        // The Group's visibility follows showConnectedAnimationRight and is GONE when the flow or
        // the model is absent.
        if ((dirtyFlags & 0x16L) != 0) {

            this.mboundView3.setVisibility(hearingDeviceViewModelShowConnectedAnimationRightViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
