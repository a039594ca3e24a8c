/*
 * Declares the typed binding for the app_mode_help_fragment layout. It exposes the layout's OK
 * button as a field and holds the help screen's view model for a concrete subclass to bind. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind
 * overload ends in the library's bind(component, view, layoutId), so callers get this abstract
 * type while the library picks the concrete class. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent().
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

public abstract class AppModeHelpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button appModeHelpOkButton;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.appmode.help.AppModeHelpViewModel mViewModel;

  protected AppModeHelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button appModeHelpOkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appModeHelpOkButton = appModeHelpOkButton;
  }

  /**
   * The concrete binding stores the model, marks it dirty and schedules a rebind. Null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.appmode.help.AppModeHelpViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.appmode.help.AppModeHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AppModeHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppModeHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppModeHelpFragmentBinding>inflateInternal(inflater, R.layout.app_mode_help_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AppModeHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppModeHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<AppModeHelpFragmentBinding>inflateInternal(inflater, R.layout.app_mode_help_fragment, null, false, component);
  }

  public static AppModeHelpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppModeHelpFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppModeHelpFragmentBinding)bind(component, view, R.layout.app_mode_help_fragment);
  }
}
