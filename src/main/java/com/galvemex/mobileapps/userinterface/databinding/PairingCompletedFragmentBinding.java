/*
 * Abstract binding for the pairing-completed layout. It exposes the Lottie animation view and
 * declares no variables. Its static inflate and bind methods load or attach
 * R.layout.pairing_completed_fragment, and the overloads without a component pass
 * DataBindingUtil's default component to the ones that take one.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvemex.mobileapps.userinterface.R;

public abstract class PairingCompletedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView pairingCompletedAnimation;

  /**
   * The subclass passes the number of observables it tracks and the animation view it found in the
   * inflated layout.
   */
  protected PairingCompletedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView pairingCompletedAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingCompletedAnimation = pairingCompletedAnimation;
  }

  @NonNull
  public static PairingCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root; root may be null.
    return ViewDataBinding.<PairingCompletedFragmentBinding>inflateInternal(inflater, R.layout.pairing_completed_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingCompletedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the returned binding's root view itself.
    return ViewDataBinding.<PairingCompletedFragmentBinding>inflateInternal(inflater, R.layout.pairing_completed_fragment, null, false, component);
  }

  public static PairingCompletedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingCompletedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of R.layout.pairing_completed_fragment, since
    // ViewDataBinding.bind builds the binding from that layout id.
    return (PairingCompletedFragmentBinding)bind(component, view, R.layout.pairing_completed_fragment);
  }
}
