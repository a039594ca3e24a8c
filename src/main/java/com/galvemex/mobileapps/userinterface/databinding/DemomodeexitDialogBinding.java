/*
 * Exposes the demomodeexit_dialog layout's Cancel and OK buttons and a nullable
 * DemoModeExitDialogViewModel whose setter the subclass implements. The inflate overloads go to
 * inflateInternal and the bind overloads to ViewDataBinding.bind, each with
 * R.layout.demomodeexit_dialog, and the ones without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class DemomodeexitDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button demomodeexitCancelButton;

  /**
   * The subclass installs its click listeners on this button and the Cancel button when it binds;
   * with no model both buttons get a null listener.
   */
  @NonNull
  public final android.widget.Button demomodeexitOkButton;

  /**
   * Null until setViewModel stores a model; the subclass reads it in executeBindings to build the
   * button listeners.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel mViewModel;

  /**
   * The subclass passes 1 for _localFieldCount because it observes the view model as local field
   * 0.
   */
  protected DemomodeexitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button demomodeexitCancelButton,
      android.widget.Button demomodeexitOkButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demomodeexitCancelButton = demomodeexitCancelButton;
    this.demomodeexitOkButton = demomodeexitOkButton;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.demo.DemoModeExitDialogViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static DemomodeexitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemomodeexitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot true adds the inflated dialog content to root, as
    // LayoutInflater does.
    return ViewDataBinding.<DemomodeexitDialogBinding>inflateInternal(inflater, R.layout.demomodeexit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DemomodeexitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemomodeexitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent params and nothing attached, so the dialog code must supply the
    // container.
    return ViewDataBinding.<DemomodeexitDialogBinding>inflateInternal(inflater, R.layout.demomodeexit_dialog, null, false, component);
  }

  public static DemomodeexitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemomodeexitDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as the inflate path, so binding an already inflated dialog view
    // yields the same binding type.
    return (DemomodeexitDialogBinding)bind(component, view, R.layout.demomodeexit_dialog);
  }
}
