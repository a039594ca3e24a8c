/*
 * Defines the typed binding for R.layout.settings_spinner_fragment, which gives callers the
 * SpinnerControl as settingsSpinner. A binding comes either from inflating the layout or from
 * binding a view already inflated from it. Every static factory ends in ViewDataBinding's
 * inflateInternal or bind with that layout id. The overloads without a component pass
 * DataBindingUtil's default one.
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

public abstract class SettingsSpinnerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl settingsSpinner;

  protected SettingsSpinnerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl settingsSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSpinner = settingsSpinner;
  }

  @NonNull
  public static SettingsSpinnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root, if given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsSpinnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsSpinnerFragmentBinding>inflateInternal(inflater, R.layout.settings_spinner_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsSpinnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsSpinnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout gets no parent-derived layout parameters and the
    // caller adds the root view itself.
    return ViewDataBinding.<SettingsSpinnerFragmentBinding>inflateInternal(inflater, R.layout.settings_spinner_fragment, null, false, component);
  }

  public static SettingsSpinnerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsSpinnerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingsSpinnerFragmentBinding)bind(component, view, R.layout.settings_spinner_fragment);
  }
}
