/*
 * Declares typed view handles and a view-model slot for the pairing help dialog layout, plus
 * static factories that create a binding for R.layout.pairing_discoveryhelp_dialogfragment. Every
 * inflate and bind overload ends in a ViewDataBinding call with that layout id, and the result is
 * cast to this type. Once it is created, the dialog sets a model with setViewModel and reads it
 * back through getViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryHelpViewModel;

/**
 * The constructor takes eight views in a fixed order and keeps them in final fields, so subclasses
 * must supply them in exactly that order.
 */
public abstract class PairingDiscoveryhelpDialogfragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button adsInsightsActivateButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout closeContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutHelpPairing;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ImageView imageViewPairing;

  @NonNull
  public final ImageView imageViewPairingSeparator;

  @NonNull
  public final TextView textviewClose;

  /**
   * Protected so the subclass's setViewModel can store the model; getViewModel returns it
   * unchanged, including null.
   */
  @Bindable
  protected PairingDiscoveryHelpViewModel mViewModel;

  protected PairingDiscoveryhelpDialogfragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button adsInsightsActivateButton, ImageView closeButton,
      ConstraintLayout closeContainer, ConstraintLayout constraintLayoutHelpPairing,
      ConstraintLayout dialogContent, ImageView imageViewPairing, ImageView imageViewPairingSeparator,
      TextView textviewClose) {
    // Reserves _localFieldCount observable slots in the base class for registrations made later.
    super(_bindingComponent, _root, _localFieldCount);
    this.adsInsightsActivateButton = adsInsightsActivateButton;
    this.closeButton = closeButton;
    this.closeContainer = closeContainer;
    this.constraintLayoutHelpPairing = constraintLayoutHelpPairing;
    this.dialogContent = dialogContent;
    this.imageViewPairing = imageViewPairing;
    this.imageViewPairingSeparator = imageViewPairingSeparator;
    this.textviewClose = textviewClose;
  }

  /**
   * Abstract, so the subclass decides how a new model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable PairingDiscoveryHelpViewModel viewModel);

  @Nullable
  public PairingDiscoveryHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingDiscoveryhelpDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component; with attachToRoot true, the inflated root is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingDiscoveryhelpDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingDiscoveryhelpDialogfragmentBinding>inflateInternal(inflater, R.layout.pairing_discoveryhelp_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingDiscoveryhelpDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingDiscoveryhelpDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<PairingDiscoveryhelpDialogfragmentBinding>inflateInternal(inflater, R.layout.pairing_discoveryhelp_dialogfragment, null, false, component);
  }

  @NonNull
  public static PairingDiscoveryhelpDialogfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PairingDiscoveryhelpDialogfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates a binding for a view already inflated from this layout and returns it as this type.
    return (PairingDiscoveryhelpDialogfragmentBinding)bind(component, view, R.layout.pairing_discoveryhelp_dialogfragment);
  }
}
