/*
 * Declares the binding for the left hearing-device status layout. It holds references to that
 * layout's views and two bindable variables, a battery indicator and the status view model, whose
 * setters a subclass implements. Static factories inflate or bind
 * R.layout.hearingdevicestatus_left through ViewDataBinding. The fragment binding fills the
 * battery indicator from the model's left battery flow.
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

public abstract class HearingdevicestatusLeftBinding extends ViewDataBinding {

    /**
     * Set through setBatteryIndicator. The parent binding passes in the left battery flow's
     * current value, which may be null.
     */
    @Bindable
    protected BatteryState.BatteryIndicator mBatteryIndicator;

    /**
     * Status model reference. The parent binding shown here sets only the battery indicator, not
     * this variable.
     */
    @Bindable
    protected HearingDeviceStatusViewModel mHearingDeviceViewModel;

    public abstract void setBatteryIndicator(BatteryState.BatteryIndicator batteryIndicator);

    public abstract void setHearingDeviceViewModel(HearingDeviceStatusViewModel hearingDeviceViewModel);

    /**
     * View references are assigned once in the constructor from the mapped layout and never
     * change.
     */
    public final ConstraintLayout batteryFillingLeft;

    public final ImageView batteryImageLeft;

    public final TextView batteryTitleLeft;

    public final ImageView connectedIconLeft;

    public final TextView connectedTitleLeft;

    public final Barrier connectionBarrierLeft;

    public final LottieAnimationView spinnerLeft;

    public final TextView spinnerTitleLeft;


    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed sources a
     * subclass may register.
     */
    protected HearingdevicestatusLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ConstraintLayout batteryFillingLeft,
         ImageView batteryImageLeft,
         TextView batteryTitleLeft,
         ImageView connectedIconLeft,
         TextView connectedTitleLeft,
         Barrier connectionBarrierLeft,
         LottieAnimationView spinnerLeft,
         TextView spinnerTitleLeft
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryFillingLeft = batteryFillingLeft;
        this.batteryImageLeft = batteryImageLeft;
        this.batteryTitleLeft = batteryTitleLeft;
        this.connectedIconLeft = connectedIconLeft;
        this.connectedTitleLeft = connectedTitleLeft;
        this.connectionBarrierLeft = connectionBarrierLeft;
        this.spinnerLeft = spinnerLeft;
        this.spinnerTitleLeft = spinnerTitleLeft;
    }

    public HearingDeviceStatusViewModel getHearingDeviceViewModel() {
        return mHearingDeviceViewModel;
    }

    public BatteryState.BatteryIndicator getBatteryIndicator() {
        return mBatteryIndicator;
    }

    @NonNull
    public static HearingdevicestatusLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HearingdevicestatusLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _component) {
        return (HearingdevicestatusLeftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hearingdevicestatus_left, parent, attachToParent, _component);
    }

    @NonNull
    public static HearingdevicestatusLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static HearingdevicestatusLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _component) {
        return (HearingdevicestatusLeftBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hearingdevicestatus_left, null, false, _component);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static HearingdevicestatusLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HearingdevicestatusLeftBinding bind(@NonNull View view, @Nullable Object _component) {
        return (HearingdevicestatusLeftBinding)bind(_component, view, R.layout.hearingdevicestatus_left);
    }
}
