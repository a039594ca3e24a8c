/*
 * Abstract binding for the Bluetooth instructions layout: it holds the layout's continue button as
 * a final field and a nullable view model that a subclass sets through setViewModel. The static
 * inflate and bind methods create a binding for R.layout.pairing_bluetoothinstructions_fragment or
 * attach one to an existing view. The overloads without a component pass DataBindingUtil's default
 * component to the ones that take one, and those hand the work to ViewDataBinding.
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

public abstract class PairingBluetoothinstructionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button pairingBluetoothinstructionsContinueButton;

  /**
   * getViewModel reads this field and a subclass's setViewModel writes it, so it stays null until
   * a model is set.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.pairingworkflow.PairingBluetoothInstructionsViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the subclass may register
   * for change callbacks; the button comes from the subclass, already found in the inflated view.
   */
  protected PairingBluetoothinstructionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button pairingBluetoothinstructionsContinueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingBluetoothinstructionsContinueButton = pairingBluetoothinstructionsContinueButton;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.PairingBluetoothInstructionsViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.pairingworkflow.PairingBluetoothInstructionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingBluetoothinstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingBluetoothinstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; with attachToRoot true the new
    // view is also added to root.
    return ViewDataBinding.<PairingBluetoothinstructionsFragmentBinding>inflateInternal(inflater, R.layout.pairing_bluetoothinstructions_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingBluetoothinstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingBluetoothinstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated detached and without parent layout parameters,
    // and the caller must add the root view itself.
    return ViewDataBinding.<PairingBluetoothinstructionsFragmentBinding>inflateInternal(inflater, R.layout.pairing_bluetoothinstructions_fragment, null, false, component);
  }

  public static PairingBluetoothinstructionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingBluetoothinstructionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds the binding from the layout id given here, so view is expected
    // to be the root of that layout.
    return (PairingBluetoothinstructionsFragmentBinding)bind(component, view, R.layout.pairing_bluetoothinstructions_fragment);
  }
}
