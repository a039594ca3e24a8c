/*
 * Declares typed view handles and a view-model slot for the enable-Bluetooth pairing layout, plus
 * static factories for R.layout.pairing_enablebluetooth_fragment. Each inflate overload hands that
 * layout id to ViewDataBinding.inflateInternal, and each bind overload passes an existing view
 * with the same id; results are cast to this type. A subclass receives the five views through the
 * constructor and must implement setViewModel.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth.PairingEnableBluetoothViewModel;

/**
 * All view fields are final and non-null, and the constructor sets them once in parameter order.
 */
public abstract class PairingEnablebluetoothFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button pairingContinueButton;

  @NonNull
  public final ImageView pairingEnablebluetoothAnimationView;

  @NonNull
  public final Button pairingEnablebluetoothDemoButton;

  @NonNull
  public final TextView pairingEnablebluetoothDescriptionTextview;

  @NonNull
  public final TextView pairingEnablebluetoothTitleTextview;

  /**
   * Protected storage for the model; getViewModel returns it as stored, or null when none is set.
   */
  @Bindable
  protected PairingEnableBluetoothViewModel mViewModel;

  protected PairingEnablebluetoothFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button pairingContinueButton, ImageView pairingEnablebluetoothAnimationView,
      Button pairingEnablebluetoothDemoButton, TextView pairingEnablebluetoothDescriptionTextview,
      TextView pairingEnablebluetoothTitleTextview) {
    // The count reserves observable slots in the base class for registrations the subclass makes.
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingContinueButton = pairingContinueButton;
    this.pairingEnablebluetoothAnimationView = pairingEnablebluetoothAnimationView;
    this.pairingEnablebluetoothDemoButton = pairingEnablebluetoothDemoButton;
    this.pairingEnablebluetoothDescriptionTextview = pairingEnablebluetoothDescriptionTextview;
    this.pairingEnablebluetoothTitleTextview = pairingEnablebluetoothTitleTextview;
  }

  /**
   * Abstract, so storing the model and requesting a rebind are left to the subclass.
   */
  public abstract void setViewModel(@Nullable PairingEnableBluetoothViewModel viewModel);

  @Nullable
  public PairingEnableBluetoothViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingEnablebluetoothFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; parent and attachToRoot pass unchanged to the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingEnablebluetoothFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingEnablebluetoothFragmentBinding>inflateInternal(inflater, R.layout.pairing_enablebluetooth_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingEnablebluetoothFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingEnablebluetoothFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root is not attached and gets no parent layout params.
    return ViewDataBinding.<PairingEnablebluetoothFragmentBinding>inflateInternal(inflater, R.layout.pairing_enablebluetooth_fragment, null, false, component);
  }

  @NonNull
  public static PairingEnablebluetoothFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingEnablebluetoothFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout and casts the result to this type.
    return (PairingEnablebluetoothFragmentBinding)bind(component, view, R.layout.pairing_enablebluetooth_fragment);
  }
}
