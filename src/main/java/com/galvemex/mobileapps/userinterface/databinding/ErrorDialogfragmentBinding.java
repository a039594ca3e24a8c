/*
 * Holds typed references to the error_dialogfragment layout's title, message and OK button, filled
 * once by the subclass and final after that. The layout has no variables, so the binding only
 * locates views, and every inflate or bind overload ends in ViewDataBinding with
 * R.layout.error_dialogfragment, the shorter ones supplying DataBindingUtil.getDefaultComponent().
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

public abstract class ErrorDialogfragmentBinding extends ViewDataBinding {
  /**
   * Nothing in the binding writes to these views, so the message, title text and OK click handling
   * all come from outside it.
   */
  @NonNull
  public final android.widget.TextView errorDialogMessage;

  @NonNull
  public final android.widget.Button errorDialogOkButton;

  @NonNull
  public final android.widget.TextView errorDialogTitle;

  /**
   * The subclass passes views in this parameter order (message, button, title), which is not their
   * order in the layout.
   */
  protected ErrorDialogfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView errorDialogMessage,
      android.widget.Button errorDialogOkButton,
      android.widget.TextView errorDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorDialogMessage = errorDialogMessage;
    this.errorDialogOkButton = errorDialogOkButton;
    this.errorDialogTitle = errorDialogTitle;
  }

  @NonNull
  public static ErrorDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot true adds the dialog content to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ErrorDialogfragmentBinding>inflateInternal(inflater, R.layout.error_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate with no parent params; the dialog code must supply where getRoot() goes.
    return ViewDataBinding.<ErrorDialogfragmentBinding>inflateInternal(inflater, R.layout.error_dialogfragment, null, false, component);
  }

  public static ErrorDialogfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorDialogfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the binding chosen by that
    // layout id.
    return (ErrorDialogfragmentBinding)bind(component, view, R.layout.error_dialogfragment);
  }
}
