/*
 * Declares the typed binding for the appsettings_privacypolicy_fragment layout. It has no view
 * fields and no variables, only the root view inherited from ViewDataBinding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * ends in the library's bind(component, view, layoutId). The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class AppsettingsPrivacypolicyFragmentBinding extends ViewDataBinding {
  /**
   * Passes the local field count through unchanged; the concrete subclass passes 0 because nothing
   * in this layout is observed.
   */
  protected AppsettingsPrivacypolicyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AppsettingsPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppsettingsPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is also added to the given parent as well as being
    // wrapped in the returned binding.
    return ViewDataBinding.<AppsettingsPrivacypolicyFragmentBinding>inflateInternal(inflater, R.layout.appsettings_privacypolicy_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AppsettingsPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppsettingsPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, which leaves the caller to add the root
    // view to a hierarchy.
    return ViewDataBinding.<AppsettingsPrivacypolicyFragmentBinding>inflateInternal(inflater, R.layout.appsettings_privacypolicy_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static AppsettingsPrivacypolicyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppsettingsPrivacypolicyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppsettingsPrivacypolicyFragmentBinding)bind(component, view, R.layout.appsettings_privacypolicy_fragment);
  }
}
