/*
 * Abstract binding for the connecting layout. It exposes the connect and retry buttons and the
 * left and right ConnectingHiControl views as final fields, and it keeps the bindable view model
 * that a subclass sets. The static inflate and bind methods load
 * R.layout.pairing_connecting_fragment or attach a binding to an existing view. The overloads
 * without a component pass DataBindingUtil's default component.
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

public abstract class PairingConnectingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button pairingConnectingConnectButton;

  @NonNull
  public final com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectingHiControl pairingConnectingLeftControl;

  @NonNull
  public final android.widget.Button pairingConnectingRetryButton;

  @NonNull
  public final com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectingHiControl pairingConnectingRightControl;

  /**
   * PairingConnectingFragmentBindingImpl routes variable id 69 to setViewModel, which writes this
   * field; getViewModel returns it unchanged, so it is null before any model is set.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.pairingworkflow.PairingConnectingViewModel mViewModel;

  /**
   * The four views arrive in this parameter order from the subclass, which takes each one from its
   * bindings array by index, so changing the order here means changing those indices too.
   */
  protected PairingConnectingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button pairingConnectingConnectButton,
      com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectingHiControl pairingConnectingLeftControl,
      android.widget.Button pairingConnectingRetryButton,
      com.galvemex.mobileapps.userinterface.pairingworkflow.controls.ConnectingHiControl pairingConnectingRightControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingConnectingConnectButton = pairingConnectingConnectButton;
    this.pairingConnectingLeftControl = pairingConnectingLeftControl;
    this.pairingConnectingRetryButton = pairingConnectingRetryButton;
    this.pairingConnectingRightControl = pairingConnectingRightControl;
  }

  /**
   * In PairingConnectingFragmentBindingImpl this also registers the model for property-change
   * callbacks before storing it and requesting a rebind.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.PairingConnectingViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.pairingworkflow.PairingConnectingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root as well.
    return ViewDataBinding.<PairingConnectingFragmentBinding>inflateInternal(inflater, R.layout.pairing_connecting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingConnectingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<PairingConnectingFragmentBinding>inflateInternal(inflater, R.layout.pairing_connecting_fragment, null, false, component);
  }

  public static PairingConnectingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingConnectingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of R.layout.pairing_connecting_fragment, since the binding is
    // built from that layout id.
    return (PairingConnectingFragmentBinding)bind(component, view, R.layout.pairing_connecting_fragment);
  }
}
