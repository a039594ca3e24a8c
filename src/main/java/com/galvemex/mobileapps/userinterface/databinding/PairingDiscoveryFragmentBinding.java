/*
 * Declares typed view handles and a view-model slot for the pairing discovery layout, plus static
 * factories that produce a binding for R.layout.pairing_discovery_fragment. Every inflate and bind
 * overload ends in a ViewDataBinding call with that layout id, and the result is cast to this
 * type. Once it is created, the fragment hands in a model through setViewModel, and getViewModel
 * reads back the same field.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryViewModel;

/**
 * Subclasses must pass the seven views in the constructor's parameter order, and the final fields
 * keep those references fixed for the binding's life.
 */
public abstract class PairingDiscoveryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton helpButtonText;

  @NonNull
  public final MaterialCardView pairingCardView;

  @NonNull
  public final RecyclerView pairingdiscoveryDiscovereddevicesRecyclerview;

  @NonNull
  public final TextView pairingdiscoveryTitleTextview;

  @NonNull
  public final SpinnerControl spinner;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @Bindable
  protected PairingDiscoveryViewModel mViewModel;

  protected PairingDiscoveryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton closeButton, MaterialButton helpButtonText, MaterialCardView pairingCardView,
      RecyclerView pairingdiscoveryDiscovereddevicesRecyclerview, TextView pairingdiscoveryTitleTextview,
      SpinnerControl spinner, ConstraintLayout topBarLayout) {
    // _localFieldCount reserves observable slots in the base class for registrations the subclass
    // makes later.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.helpButtonText = helpButtonText;
    this.pairingCardView = pairingCardView;
    this.pairingdiscoveryDiscovereddevicesRecyclerview = pairingdiscoveryDiscovereddevicesRecyclerview;
    this.pairingdiscoveryTitleTextview = pairingdiscoveryTitleTextview;
    this.spinner = spinner;
    this.topBarLayout = topBarLayout;
  }

  /**
   * Abstract, so the subclass decides how storing a model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable PairingDiscoveryViewModel viewModel);

  @Nullable
  public PairingDiscoveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, and passes parent and attachToRoot unchanged to
    // the inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingDiscoveryFragmentBinding>inflateInternal(inflater, R.layout.pairing_discovery_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root gets no parent layout params, and the caller must add
    // it to a container itself.
    return ViewDataBinding.<PairingDiscoveryFragmentBinding>inflateInternal(inflater, R.layout.pairing_discovery_fragment, null, false, component);
  }

  @NonNull
  public static PairingDiscoveryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingDiscoveryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (PairingDiscoveryFragmentBinding)bind(component, view, R.layout.pairing_discovery_fragment);
  }
}
