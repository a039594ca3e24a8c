/*
 * Exposes the pairing instructions layout's animation view, close button, and description,
 * instruction and title texts as typed fields, and holds the PairingInstructionsViewModel behind
 * them. Instances are built through inflate or bind against the pairing_instructions_fragment
 * layout, with the shorter overloads adding DataBindingUtil's default component. The concrete
 * subclass implements setViewModel and writes the texts and the click handler. The
 * LottieAnimationView is only exposed as a field, and no bound value is written to it.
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

public abstract class PairingInstructionsFragmentBinding extends ViewDataBinding {
  /**
   * From the Lottie library. The subclass finds it by id rather than through a binding expression.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView pairinginstructionsAnimationView;

  @NonNull
  public final android.widget.Button pairinginstructionsCloseButton;

  @NonNull
  public final android.widget.TextView pairinginstructionsDescription;

  @NonNull
  public final android.widget.TextView pairinginstructionsInstruction;

  @NonNull
  public final android.widget.TextView pairinginstructionsTitle;

  /**
   * Set by the subclass in setViewModel, so getViewModel returns null before that.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.pairingworkflow.PairingInstructionsViewModel mViewModel;

  /**
   * Takes the five views in a fixed order, and the subclass casts each mapped slot to the matching
   * parameter.
   */
  protected PairingInstructionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView pairinginstructionsAnimationView,
      android.widget.Button pairinginstructionsCloseButton,
      android.widget.TextView pairinginstructionsDescription,
      android.widget.TextView pairinginstructionsInstruction,
      android.widget.TextView pairinginstructionsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairinginstructionsAnimationView = pairinginstructionsAnimationView;
    this.pairinginstructionsCloseButton = pairinginstructionsCloseButton;
    this.pairinginstructionsDescription = pairinginstructionsDescription;
    this.pairinginstructionsInstruction = pairinginstructionsInstruction;
    this.pairinginstructionsTitle = pairinginstructionsTitle;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.PairingInstructionsViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.pairingworkflow.PairingInstructionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in for the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree joins root.
    return ViewDataBinding.<PairingInstructionsFragmentBinding>inflateInternal(inflater, R.layout.pairing_instructions_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingInstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<PairingInstructionsFragmentBinding>inflateInternal(inflater, R.layout.pairing_instructions_fragment, null, false, component);
  }

  public static PairingInstructionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingInstructionsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses a view that is already inflated: the layout id selects the binding, and the result is
    // cast to this type.
    return (PairingInstructionsFragmentBinding)bind(component, view, R.layout.pairing_instructions_fragment);
  }
}
