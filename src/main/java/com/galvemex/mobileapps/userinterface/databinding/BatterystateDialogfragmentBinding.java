/*
 * Declares the typed binding for the batterystate_dialogfragment layout. It exposes the close
 * button as a field and holds the battery state view model that a concrete subclass binds to the
 * dialog's views. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and every bind overload ends in the library's bind(component, view, layoutId). The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Callers receive this abstract
 * type, so they depend only on the button field and the view model accessors.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvemex.mobileapps.userinterface.R;

public abstract class BatterystateDialogfragmentBinding extends ViewDataBinding {
  /**
   * Assigned once from the mapped views the subclass passes in. The subclass later installs the OK
   * click listener on it.
   */
  @NonNull
  public final android.widget.Button batterystateCloseButton;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog.BatteryStateViewModel mViewModel;

  protected BatterystateDialogfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button batterystateCloseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batterystateCloseButton = batterystateCloseButton;
  }

  /**
   * The concrete binding also registers the model in observable slot 0, so a later change the
   * model reports with field id 0 triggers another rebind.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog.BatteryStateViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.dialoghelper.batterystatedialog.BatteryStateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BatterystateDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatterystateDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BatterystateDialogfragmentBinding>inflateInternal(inflater, R.layout.batterystate_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static BatterystateDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BatterystateDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller attaches the returned root view itself.
    return ViewDataBinding.<BatterystateDialogfragmentBinding>inflateInternal(inflater, R.layout.batterystate_dialogfragment, null, false, component);
  }

  public static BatterystateDialogfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatterystateDialogfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BatterystateDialogfragmentBinding)bind(component, view, R.layout.batterystate_dialogfragment);
  }
}
