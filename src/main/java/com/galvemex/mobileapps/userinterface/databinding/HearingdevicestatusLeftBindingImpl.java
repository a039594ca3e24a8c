/*
 * Keeps the left hearing-device status layout in step with a HearingDeviceStatusViewModel and a
 * BatteryState.BatteryIndicator. Setters and observed changes do no view work themselves: they set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, then updates only the views whose inputs changed. The view model is
 * observed as local field 1, and its isLeftConnecting and showConnectedAnimationLeft StateFlows
 * are registered as fields 0 and 2 on each pass, so flow emissions come back through
 * onFieldChange. Battery values drive the title text, one Group, and a CardView's height and
 * colour, while the two flows toggle two other Groups.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.mobileapps.userinterface.R;

public class HearingdevicestatusLeftBindingImpl extends HearingdevicestatusLeftBinding {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 to 12 of the bindings array, for views reached by id rather
        // than by a binding tag; slots 0 to 5 hold the views that carry expressions, so the two
        // ranges must not overlap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.battery_image_left, 6);
        sViewsWithIds.put(R.id.battery_filling_left, 7);
        sViewsWithIds.put(R.id.spinner_left, 8);
        sViewsWithIds.put(R.id.connected_icon_left, 9);
        sViewsWithIds.put(R.id.connection_barrier_left, 10);
        sViewsWithIds.put(R.id.spinner_title_left, 11);
        sViewsWithIds.put(R.id.connected_title_left, 12);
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

    public HearingdevicestatusLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills an array of 13 slots, matching
        // the largest slot index 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HearingdevicestatusLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: slot 0 is the isLeftConnecting flow,
        // slot 1 the view model and slot 2 the showConnectedAnimationLeft flow; onFieldChange and
        // the registration calls use the same numbers. The other arguments pass the named views to
        // the base class by their slot in the bindings array.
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
        // Views captured from slots 0 to 5 have their tags cleared once stored, so the tag is free
        // for other use.
        this.batteryTitleLeft.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout; slots 1 to 3 are Groups and slot 4 is the
        // CardView whose height and colour follow the battery level.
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
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Called last because the first executeBindings reads every view field assigned above.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which every mask tested in executeBindings (0x17, 0x13, 0x16 and 0x18)
     * contains, so a single bit forces every view to be recomputed; assigning instead of OR-ing
     * drops other pending bits because they are covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Registering the model as local field 1 makes a change the model reports arrive as
        // onFieldChange(1, ...); the call comes before the field is stored.
        updateRegistration(1, HearingDeviceViewModel);
        this.mHearingDeviceViewModel = HearingDeviceViewModel;
        synchronized(this) {
            // Bit 0x2 is in both the 0x13 and 0x16 masks, so a new model re-reads and re-registers
            // both flows; the battery views are not touched.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding itself that variable 34 has changed, separately from the
        // rebind requested next.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setBatteryIndicator(@Nullable com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator BatteryIndicator) {
        // Unlike the view model, the indicator is not registered, so only assigning a new
        // indicator refreshes the views; a change inside the same object does not.
        this.mBatteryIndicator = BatteryIndicator;
        synchronized(this) {
            // Bit 0x8 falls only in the 0x18 mask, so only the battery title, Group 1 and the
            // CardView are refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHearingDeviceViewModelIsLeftConnecting((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHearingDeviceViewModel((com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel) object, fieldId);
            case 2 :
                return onChangeHearingDeviceViewModelShowConnectedAnimationLeft((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModelIsLeftConnecting(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> HearingDeviceViewModelIsLeftConnecting, int fieldId) {
        // Only fieldId 0 sets a bit; any other field id leaves the flags unchanged and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModel(com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel HearingDeviceViewModel, int fieldId) {
        // Uses the same 0x2 bit as setHearingDeviceViewModel, so a change reported by the model
        // re-reads both flows just as replacing the model does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHearingDeviceViewModelShowConnectedAnimationLeft(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> HearingDeviceViewModelShowConnectedAnimationLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change arriving during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel hearingDeviceViewModel = mHearingDeviceViewModel;
        com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState.BatteryIndicator batteryIndicator = mBatteryIndicator;
        int hearingDeviceViewModelShowConnectedAnimationLeftViewVISIBLEViewGONE = 0;
        int hearingDeviceViewModelIsLeftConnectingViewVISIBLEViewGONE = 0;
        java.lang.String batteryTitleLeftText = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> hearingDeviceViewModelShowConnectedAnimationLeft = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> hearingDeviceViewModelIsLeftConnecting = null;
        java.lang.Boolean hearingDeviceViewModelShowConnectedAnimationLeftValue = null;
        java.lang.Boolean hearingDeviceViewModelIsLeftConnectingValue = null;
        boolean hearingDeviceViewModelShowConnectedAnimationLeftBoolean = false;
        boolean hearingDeviceViewModelIsLeftConnectingBoolean = false;
        java.lang.Integer batteryIndicatorBatteryLevel = null;
        int batteryBatteryLevel = 0;
        boolean batteryIndicatorBatteryLevelNotNull = false;
        boolean batteryBatteryLevelAbove20 = false;
        int batteryIndicatorBatteryLevelNullViewVISIBLEViewGONE = 0;
        int batteryBatteryLevelViewTextColorPrimaryViewRed = 0;

        // 0x17 is 0x1, 0x2, 0x4 and 0x10 combined, so both flow reads are skipped when only the
        // battery indicator changed.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {

                // With no view model the flow stays null, its value stays null and safeUnbox
                // yields false, so the connecting Group ends up GONE.
                if (hearingDeviceViewModel != null) {
                    // read hearingDeviceViewModel.isLeftConnecting
                    hearingDeviceViewModelIsLeftConnecting = hearingDeviceViewModel.isLeftConnecting();
                }
                // Re-registers slot 0 with the current flow on every pass, so after a view model
                // swap emissions from the new model's flow reach onFieldChange(0, ...).
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hearingDeviceViewModelIsLeftConnecting);

                if (hearingDeviceViewModelIsLeftConnecting != null) {
                    // read hearingDeviceViewModel.isLeftConnecting.getValue()
                    hearingDeviceViewModelIsLeftConnectingValue = hearingDeviceViewModelIsLeftConnecting.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModel.isLeftConnecting.getValue())
                hearingDeviceViewModelIsLeftConnectingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModelIsLeftConnectingValue);
                if((dirtyFlags & 0x13L) != 0) {
                    if(hearingDeviceViewModelIsLeftConnectingBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // For example, an emitted true makes the connecting Group VISIBLE; false, a null
                // value or a missing model makes it GONE.
                hearingDeviceViewModelIsLeftConnectingViewVISIBLEViewGONE = hearingDeviceViewModelIsLeftConnectingBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x16 is 0x2, 0x4 and 0x10: the animation flow emitted, the view model changed, or a
            // full invalidation.
            if((dirtyFlags & 0x16L) != 0) {

                if (hearingDeviceViewModel != null) {
                    // read hearingDeviceViewModel.showConnectedAnimationLeft
                    hearingDeviceViewModelShowConnectedAnimationLeft = hearingDeviceViewModel.getShowConnectedAnimationLeft();
                }
                // Slot 2 is registered the same way as slot 0, so emissions of this flow set bit
                // 0x4 through onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, hearingDeviceViewModelShowConnectedAnimationLeft);

                if (hearingDeviceViewModelShowConnectedAnimationLeft != null) {
                    // read hearingDeviceViewModel.showConnectedAnimationLeft.getValue()
                    hearingDeviceViewModelShowConnectedAnimationLeftValue = hearingDeviceViewModelShowConnectedAnimationLeft.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModel.showConnectedAnimationLeft.getValue())
                hearingDeviceViewModelShowConnectedAnimationLeftBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hearingDeviceViewModelShowConnectedAnimationLeftValue);
                if((dirtyFlags & 0x16L) != 0) {
                    if(hearingDeviceViewModelShowConnectedAnimationLeftBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                hearingDeviceViewModelShowConnectedAnimationLeftViewVISIBLEViewGONE = hearingDeviceViewModelShowConnectedAnimationLeftBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // 0x18 means a new battery indicator or a full invalidation. A null indicator gives a null
        // level, which safeUnbox turns into 0.
        if((dirtyFlags & 0x18L) != 0) {

                if (batteryIndicator != null) {
                    // read batteryIndicator.batteryLevel
                    batteryIndicatorBatteryLevel = batteryIndicator.getBatteryLevel();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(batteryIndicator.batteryLevel)
                batteryBatteryLevel = androidx.databinding.ViewDataBinding.safeUnbox(batteryIndicatorBatteryLevel);
                // read (batteryIndicator.batteryLevel) != (null)
                batteryIndicatorBatteryLevelNotNull = (batteryIndicatorBatteryLevel) != (null);
        if((dirtyFlags & 0x18L) != 0) {
            if(batteryIndicatorBatteryLevelNotNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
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
            // read batteryLevel + "%" + " " + @string/advancedcontrol_mic_split_left_title
            batteryTitleLeftText = java.lang.Integer.toString(batteryBatteryLevel) + "%" + " " + batteryTitleLeft.getResources().getString(R.string.advancedcontrol_mic_split_left_title);
            // read batteryIndicator.batteryLevel > 20 ? @color/text_color_primary : @color/red
            batteryBatteryLevelViewTextColorPrimaryViewRed = getColorFromResource(mboundView4, batteryBatteryLevelAbove20 ? R.color.text_color_primary : R.color.red);
        }
        // Worked example: level 15 gives the text "15% " followed by the left title, shows the
        // title and Group 1, and colours the card red because 15 is not above 20; level 21 uses
        // text_color_primary. A null level passes 0 for the height, colours the card red and hides
        // both the title and Group 1.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batteryTitleLeft, batteryTitleLeftText);
            this.batteryTitleLeft.setVisibility(batteryIndicatorBatteryLevelNullViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(batteryIndicatorBatteryLevelNullViewVISIBLEViewGONE);
            // The height helper is a static method on the view model class; it gets 0 when no
            // level is present.
            com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel.setBatteryPercentHeight(this.mboundView4, batteryBatteryLevel);
            this.mboundView4.setCardBackgroundColor(batteryBatteryLevelViewTextColorPrimaryViewRed);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The Group's visibility follows isLeftConnecting.
            this.mboundView2.setVisibility(hearingDeviceViewModelIsLeftConnectingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The Group's visibility follows showConnectedAnimationLeft, so it is hidden when the
            // flow or the model is absent.
            this.mboundView3.setVisibility(hearingDeviceViewModelShowConnectedAnimationLeftViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
