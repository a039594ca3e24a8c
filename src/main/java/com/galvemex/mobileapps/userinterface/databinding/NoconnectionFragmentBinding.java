/*
 * Declares the views and view-model slot for the noconnection_fragment layout, and provides static
 * factories that inflate or wrap that layout. The five public fields give direct references to the
 * title, description, device image, spinner control and spinner caption, so callers need no view
 * lookups. Concrete subclasses fill these fields in the constructor and implement setViewModel,
 * storing the NoConnectionsViewModel in mViewModel. Each factory resolves
 * R.layout.noconnection_fragment and passes the work to ViewDataBinding; the overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl;
import com.galvemex.mobileapps.userinterface.settings.NoConnectionsViewModel;

public abstract class NoconnectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView conconnectionDescription;

  @NonNull
  public final ImageView conconnectionDeviceImageview;

  @NonNull
  public final TextView conconnectionTitle;

  @NonNull
  public final SpinnerControl noconnectionSpinner;

  @NonNull
  public final TextView spinnerTextview;

  /**
   * Written only by the subclass's setViewModel and returned as-is by getViewModel, so it stays
   * null until a view model is set.
   */
  @Bindable
  protected NoConnectionsViewModel mViewModel;

  /**
   * The views arrive already resolved from the inflated layout. _localFieldCount is the number of
   * observable slots the subclass registers listeners on.
   */
  protected NoconnectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView conconnectionDescription, ImageView conconnectionDeviceImageview,
      TextView conconnectionTitle, SpinnerControl noconnectionSpinner, TextView spinnerTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conconnectionDescription = conconnectionDescription;
    this.conconnectionDeviceImageview = conconnectionDeviceImageview;
    this.conconnectionTitle = conconnectionTitle;
    this.noconnectionSpinner = noconnectionSpinner;
    this.spinnerTextview = spinnerTextview;
  }

  public abstract void setViewModel(@Nullable NoConnectionsViewModel viewModel);

  @Nullable
  public NoConnectionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
   * layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static NoconnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the non-deprecated overload above calls it with the default component.
   */
  @Deprecated
  @NonNull
  public static NoconnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoconnectionFragmentBinding>inflateInternal(inflater, R.layout.noconnection_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static NoconnectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoconnectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoconnectionFragmentBinding>inflateInternal(inflater, R.layout.noconnection_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from noconnection_fragment instead of inflating a new
   * one.
   */
  public static NoconnectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoconnectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base class building the binding type that matches the
    // noconnection_fragment layout id.
    return (NoconnectionFragmentBinding)bind(component, view, R.layout.noconnection_fragment);
  }
}
