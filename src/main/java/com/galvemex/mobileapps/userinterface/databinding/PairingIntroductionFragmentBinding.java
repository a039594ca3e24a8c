/*
 * Typed handle on the inflated pairing introduction layout. It exposes the layout's four buttons
 * and its description text as final fields, holds the bindable view model, and provides static
 * inflate and bind factories. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its overload. That overload hands the layout resource
 * to ViewDataBinding, and the concrete subclass it returns supplies setViewModel and the binding
 * logic.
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

public abstract class PairingIntroductionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button pairingintroductionDemoButton;

  @NonNull
  public final android.widget.TextView pairingintroductionDescriptionTextview;

  @NonNull
  public final android.widget.Button pairingintroductionNonrechargeableButton;

  @NonNull
  public final android.widget.Button pairingintroductionRechargeableButton;

  @NonNull
  public final android.widget.Button pairingintroductionStartButton;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIntroductionViewModel mViewModel;

  /**
   * The subclass passes each view from a slot of its mapped binding array. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected PairingIntroductionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button pairingintroductionDemoButton,
      android.widget.TextView pairingintroductionDescriptionTextview,
      android.widget.Button pairingintroductionNonrechargeableButton,
      android.widget.Button pairingintroductionRechargeableButton,
      android.widget.Button pairingintroductionStartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingintroductionDemoButton = pairingintroductionDemoButton;
    this.pairingintroductionDescriptionTextview = pairingintroductionDescriptionTextview;
    this.pairingintroductionNonrechargeableButton = pairingintroductionNonrechargeableButton;
    this.pairingintroductionRechargeableButton = pairingintroductionRechargeableButton;
    this.pairingintroductionStartButton = pairingintroductionStartButton;
  }

  /**
   * The subclass stores the model, starts observing it and schedules a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIntroductionViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIntroductionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent supplies layout params, and attachToRoot decides whether the new view is also added
   * to it.
   */
  @NonNull
  public static PairingIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pairing_introduction_fragment and returns the binding created for
    // that layout, typed here as this class.
    return ViewDataBinding.<PairingIntroductionFragmentBinding>inflateInternal(inflater, R.layout.pairing_introduction_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given parent layout params.
   */
  @NonNull
  public static PairingIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PairingIntroductionFragmentBinding>inflateInternal(inflater, R.layout.pairing_introduction_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static PairingIntroductionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingIntroductionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from pairing_introduction_fragment, because bind
    // picks the binding class by that layout id.
    return (PairingIntroductionFragmentBinding)bind(component, view, R.layout.pairing_introduction_fragment);
  }
}
