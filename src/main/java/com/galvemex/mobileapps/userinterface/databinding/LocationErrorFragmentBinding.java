/*
 * Typed handle for the location error layout: it exposes the one button and holds the
 * PairingLocationViewModel that the generated subclass binds. The static inflate and bind methods
 * create or attach the binding for that layout. The overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class LocationErrorFragmentBinding extends ViewDataBinding {
  /**
   * The subclass wires this button's clicks to the model's onTryAgainButtonClick.
   */
  @NonNull
  public final android.widget.Button locationErrorSettingsButton;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel mViewModel;

  protected LocationErrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button locationErrorSettingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationErrorSettingsButton = locationErrorSettingsButton;
  }

  /**
   * The subclass registers the model for change notifications, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LocationErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for this layout id.
    return ViewDataBinding.<LocationErrorFragmentBinding>inflateInternal(inflater, R.layout.location_error_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LocationErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the root view.
    return ViewDataBinding.<LocationErrorFragmentBinding>inflateInternal(inflater, R.layout.location_error_fragment, null, false, component);
  }

  public static LocationErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationErrorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (LocationErrorFragmentBinding)bind(component, view, R.layout.location_error_fragment);
  }
}
