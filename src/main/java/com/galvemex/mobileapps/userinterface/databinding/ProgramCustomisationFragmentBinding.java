/*
 * Abstract binding for the program customisation layout, which exposes a single ComposeView as a
 * final field. Instances come from static inflate and bind factories. The variants without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * hand program_customisation_fragment to ViewDataBinding. No bindable variable is declared.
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

public abstract class ProgramCustomisationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;

  /**
   * The subclass passes the ComposeView from slot 1 of its mapped bindings and a local field count
   * of 0.
   */
  protected ProgramCustomisationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.compose.ui.platform.ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ProgramCustomisationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramCustomisationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgramCustomisationFragmentBinding>inflateInternal(inflater, R.layout.program_customisation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProgramCustomisationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProgramCustomisationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProgramCustomisationFragmentBinding>inflateInternal(inflater, R.layout.program_customisation_fragment, null, false, component);
  }

  public static ProgramCustomisationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgramCustomisationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views of program_customisation_fragment, because bind picks the
    // binding class by layout id.
    return (ProgramCustomisationFragmentBinding)bind(component, view, R.layout.program_customisation_fragment);
  }
}
