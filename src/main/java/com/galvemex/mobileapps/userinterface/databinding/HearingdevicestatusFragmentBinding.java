/*
 * Gives typed access to the hearingdevicestatus_fragment layout: a ComposeView for the remaining
 * battery time, a plain View named clickOverlay, and two nested bindings for the left and right
 * connection rows, together with a bindable HearingDeviceStatusViewModel. The static inflate and
 * bind overloads all resolve R.layout.hearingdevicestatus_fragment through the data binding
 * library, using the default component unless one is passed. setHearingDeviceViewModel is
 * abstract, so the concrete binding decides how a new model is registered and rebound, while the
 * getter only returns the stored field.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.HearingDeviceStatusViewModel;

public abstract class HearingdevicestatusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView batteryRemainingTimeView;

  @NonNull
  public final View clickOverlay;

  /**
   * Nested bindings of included layouts; their views and variables are reached through these
   * objects, not directly from this binding.
   */
  @NonNull
  public final HearingdevicestatusLeftBinding leftHlConnection;

  @NonNull
  public final HearingdevicestatusRightBinding rightHlConnection;

  @Bindable
  protected HearingDeviceStatusViewModel mHearingDeviceViewModel;

  protected HearingdevicestatusFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView batteryRemainingTimeView, View clickOverlay,
      HearingdevicestatusLeftBinding leftHlConnection,
      HearingdevicestatusRightBinding rightHlConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryRemainingTimeView = batteryRemainingTimeView;
    this.clickOverlay = clickOverlay;
    this.leftHlConnection = leftHlConnection;
    this.rightHlConnection = rightHlConnection;
  }

  public abstract void setHearingDeviceViewModel(
      @Nullable HearingDeviceStatusViewModel hearingDeviceViewModel);

  @Nullable
  public HearingDeviceStatusViewModel getHearingDeviceViewModel() {
    return mHearingDeviceViewModel;
  }

  @NonNull
  public static HearingdevicestatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HearingdevicestatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<HearingdevicestatusFragmentBinding>inflateInternal(inflater, R.layout.hearingdevicestatus_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HearingdevicestatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HearingdevicestatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HearingdevicestatusFragmentBinding>inflateInternal(inflater, R.layout.hearingdevicestatus_fragment, null, false, component);
  }

  @NonNull
  public static HearingdevicestatusFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HearingdevicestatusFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a hearingdevicestatus_fragment layout.
    return (HearingdevicestatusFragmentBinding)bind(component, view, R.layout.hearingdevicestatus_fragment);
  }
}
