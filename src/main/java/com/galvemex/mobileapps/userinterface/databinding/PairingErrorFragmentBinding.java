/*
 * Exposes the pairing error layout's message text and retry button as typed fields, and holds the
 * PairingErrorViewModel they show. Callers get an instance through inflate or bind. Each of these
 * resolves the pairing_error_fragment layout and leaves the work to ViewDataBinding, and the
 * overloads without a component fill in DataBindingUtil's default component. The concrete subclass
 * supplies setViewModel and writes into the views, while getViewModel reads back the protected
 * field that setViewModel stores.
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

public abstract class PairingErrorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView pairingErrorMessage;

  @NonNull
  public final android.widget.Button pairingErrorRetryButton;

  /**
   * Protected so the concrete subclass can assign it in setViewModel. Marked bindable so
   * property-change notifications can refer to it.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.pairingworkflow.PairingErrorViewModel mViewModel;

  /**
   * The views arrive already looked up by the subclass, so both public fields are final and are
   * assigned exactly once here.
   */
  protected PairingErrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView pairingErrorMessage,
      android.widget.Button pairingErrorRetryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingErrorMessage = pairingErrorMessage;
    this.pairingErrorRetryButton = pairingErrorRetryButton;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.PairingErrorViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.pairingworkflow.PairingErrorViewModel getViewModel() {
    // Returns null until setViewModel has been given a model, and again after it is given null.
    return mViewModel;
  }

  @NonNull
  public static PairingErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the missing argument. Passing attachToRoot as true adds
    // the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PairingErrorFragmentBinding>inflateInternal(inflater, R.layout.pairing_error_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PairingErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the new root is not added to any
    // container.
    return ViewDataBinding.<PairingErrorFragmentBinding>inflateInternal(inflater, R.layout.pairing_error_fragment, null, false, component);
  }

  public static PairingErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingErrorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the existing view, and the
    // result is cast to this type.
    return (PairingErrorFragmentBinding)bind(component, view, R.layout.pairing_error_fragment);
  }
}
