/*
 * Declares the binding type for the hearingdevicestatus_right layout: its two bindable inputs,
 * public references to the layout's named views, and static factories that either inflate that
 * layout or attach to a view already built from it. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding with R.layout.hearingdevicestatus_right. The setters are abstract; the
 * implementing class stores each input in the protected fields here and schedules a rebind, and
 * the getters read those fields back.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel;
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.state.BatteryState;

/**
 * Inflated binding for {@code hearingdevicestatus_right.xml} layout.
 */
public abstract class HearingdevicestatusRightBinding extends ViewDataBinding {

    /**
     * Protected so the implementing class can assign it in its setter; it stays null until a view
     * model is set.
     */
    @Bindable
    protected HearingDeviceStatusViewModel mHearingDeviceViewModel;

    /**
     * Written by the implementing class's setBatteryIndicator; null until set.
     */
    @Bindable
    protected BatteryState.BatteryIndicator mBatteryIndicator;

    /**
     * The view fields are final and assigned once in the constructor, one for each named view in
     * the layout.
     */
    @NonNull
    public final ConstraintLayout batteryFillingRight;

    @NonNull
    public final ImageView batteryImageRight;

    @NonNull
    public final TextView batteryTitleRight;

    @NonNull
    public final ImageView connectedIconRight;

    @NonNull
    public final TextView connectedTitleRight;

    @NonNull
    public final Barrier connectionBarrierRight;

    @NonNull
    public final LottieAnimationView spinnerRight;

    @NonNull
    public final TextView spinnerTitleRight;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the implementing
     * class passes 3. The views arrive already cast from the bindings array.
     */
    protected HearingdevicestatusRightBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, ConstraintLayout batteryFillingRight,
                                              ImageView batteryImageRight, TextView batteryTitleRight,
                                              ImageView connectedIconRight, TextView connectedTitleRight,
                                              Barrier connectionBarrierRight,
                                              LottieAnimationView spinnerRight, TextView spinnerTitleRight) {
        // The base constructor runs first, as Java requires, and only then are the view references
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryFillingRight = batteryFillingRight;
        this.batteryImageRight = batteryImageRight;
        this.batteryTitleRight = batteryTitleRight;
        this.connectedIconRight = connectedIconRight;
        this.connectedTitleRight = connectedTitleRight;
        this.connectionBarrierRight = connectionBarrierRight;
        this.spinnerRight = spinnerRight;
        this.spinnerTitleRight = spinnerTitleRight;
    }

    /**
     * The implementing class stores the value, marks it dirty and requests a rebind; it does not
     * update the views itself.
     */
    public abstract void setHearingDeviceViewModel(@Nullable HearingDeviceStatusViewModel hearingDeviceViewModel);

    /**
     * Returns the last value given to the setter, or null before any call.
     */
    @Nullable
    public HearingDeviceStatusViewModel getHearingDeviceViewModel() {
        return mHearingDeviceViewModel;
    }

    public abstract void setBatteryIndicator(@Nullable BatteryState.BatteryIndicator batteryIndicator);

    @Nullable
    public BatteryState.BatteryIndicator getBatteryIndicator() {
        return mBatteryIndicator;
    }

    /**
     * When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static HearingdevicestatusRightBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HearingdevicestatusRightBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding object for it in one step.
        return ViewDataBinding.<HearingdevicestatusRightBinding>inflateInternal(inflater, R.layout.hearingdevicestatus_right, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so by the usual LayoutInflater rules the
     * root view gets no layout parameters from a parent.
     */
    @NonNull
    public static HearingdevicestatusRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HearingdevicestatusRightBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        return ViewDataBinding.<HearingdevicestatusRightBinding>inflateInternal(inflater, R.layout.hearingdevicestatus_right, null, false, component);
    }

    /**
     * For a view already inflated from this layout, such as one built without the inflate methods
     * above.
     */
    @NonNull
    public static HearingdevicestatusRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HearingdevicestatusRightBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding type.
        return (HearingdevicestatusRightBinding)bind(component, view, R.layout.hearingdevicestatus_right);
    }
}
