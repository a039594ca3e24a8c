/*
 * Declares the binding for the navigation toolbar layout. It exposes the title text, the back and
 * close buttons and the toolbar as fields, holds the NavigationViewModelBase they display, and
 * offers static factories that inflate or bind that layout.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase;

public abstract class NavigationToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final Toolbar fragmentToolbar;

  /**
   * Assigned by the subclass's setViewModel; getViewModel returns null until one is set.
   */
  @Bindable
  protected NavigationViewModelBase mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the four views come
   * from the subclass's mapped array.
   */
  protected NavigationToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitle, MaterialButton buttonBack, MaterialButton buttonClose,
      Toolbar fragmentToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.fragmentToolbar = fragmentToolbar;
  }

  public abstract void setViewModel(@Nullable NavigationViewModelBase viewModel);

  @Nullable
  public NavigationViewModelBase getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates R.layout.navigation_toolbar under root with the default binding component, attaching
   * it only when attachToRoot is true.
   */
  @NonNull
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationToolbarBinding>inflateInternal(inflater, R.layout.navigation_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavigationToolbarBinding>inflateInternal(inflater, R.layout.navigation_toolbar, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view is the root of
   * navigation_toolbar.
   */
  public static NavigationToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavigationToolbarBinding)bind(component, view, R.layout.navigation_toolbar);
  }
}
