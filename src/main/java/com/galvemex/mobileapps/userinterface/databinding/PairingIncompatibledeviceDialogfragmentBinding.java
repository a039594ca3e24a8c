/*
 * Exposes the incompatible-device dialog's close button, message and title views as typed fields,
 * and holds the PairingIncompatibleDeviceViewModel they present. Instances come from inflate or
 * bind, which look up the pairing_incompatibledevice_dialogfragment layout and leave the work to
 * ViewDataBinding. The shorter overloads pass DataBindingUtil's default component. The concrete
 * subclass implements setViewModel and updates the views, while getViewModel returns the stored
 * field.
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

public abstract class PairingIncompatibledeviceDialogfragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button pairingIncompatibleCloseButton;

  @NonNull
  public final android.widget.TextView pairingIncompatibleMessage;

  @NonNull
  public final android.widget.TextView pairingIncompatibleTitle;

  /**
   * Written by the subclass's setViewModel, and null until a model is set.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIncompatibleDeviceViewModel mViewModel;

  /**
   * The parameter order here (button, message, title) differs from the layout's view order, so the
   * subclass must map each array slot to the right argument.
   */
  protected PairingIncompatibledeviceDialogfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button pairingIncompatibleCloseButton,
      android.widget.TextView pairingIncompatibleMessage,
      android.widget.TextView pairingIncompatibleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingIncompatibleCloseButton = pairingIncompatibleCloseButton;
    this.pairingIncompatibleMessage = pairingIncompatibleMessage;
    this.pairingIncompatibleTitle = pairingIncompatibleTitle;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIncompatibleDeviceViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIncompatibleDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingIncompatibledeviceDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied for the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingIncompatibledeviceDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated dialog content is added to root.
    return ViewDataBinding.<PairingIncompatibledeviceDialogfragmentBinding>inflateInternal(inflater, R.layout.pairing_incompatibledevice_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingIncompatibledeviceDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingIncompatibledeviceDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the content is created detached.
    return ViewDataBinding.<PairingIncompatibledeviceDialogfragmentBinding>inflateInternal(inflater, R.layout.pairing_incompatibledevice_dialogfragment, null, false, component);
  }

  public static PairingIncompatibledeviceDialogfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingIncompatibledeviceDialogfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the existing view, and the
    // result is cast to this type.
    return (PairingIncompatibledeviceDialogfragmentBinding)bind(component, view, R.layout.pairing_incompatibledevice_dialogfragment);
  }
}
