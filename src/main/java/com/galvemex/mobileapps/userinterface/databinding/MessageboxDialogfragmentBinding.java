/*
 * Gives typed access to the two buttons of the messagebox_dialogfragment layout and holds the
 * MessageBoxViewModel behind them. The static methods inflate that layout or bind a root view
 * already inflated from it. The dialog then supplies the model through setViewModel, whose storage
 * and view updates are left to a subclass.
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

public abstract class MessageboxDialogfragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button firstBtn;

  @NonNull
  public final android.widget.Button secondBtn;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel mViewModel;

  /**
   * Both buttons arrive already found in the inflated tree and stay fixed for the binding's life.
   */
  protected MessageboxDialogfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button firstBtn, android.widget.Button secondBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstBtn = firstBtn;
    this.secondBtn = secondBtn;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxViewModel getViewModel() {
    // Null until a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static MessageboxDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageboxDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unless attachToRoot is true, root only supplies layout parameters and the dialog view is not
    // added to it.
    return ViewDataBinding.<MessageboxDialogfragmentBinding>inflateInternal(inflater, R.layout.messagebox_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessageboxDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageboxDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageboxDialogfragmentBinding>inflateInternal(inflater, R.layout.messagebox_dialogfragment, null, false, component);
  }

  public static MessageboxDialogfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageboxDialogfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from messagebox_dialogfragment.
    return (MessageboxDialogfragmentBinding)bind(component, view, R.layout.messagebox_dialogfragment);
  }
}
