/*
 * Typed view holder for the analytics_fragment layout: it exposes the share-usage-data switch and
 * keeps the AnalyticsViewModel variable. The inflate and bind overloads all pass the layout id to
 * ViewDataBinding, which returns the concrete binding for it; the non-deprecated ones pass the
 * default binding component.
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

public abstract class AnalyticsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial analyticsShareUsageDataSwitch;

  /**
   * Set by the subclass's setViewModel, which also observes it; getViewModel returns null until
   * then.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the base class makes room for; the subclass
   * passes 2.
   */
  protected AnalyticsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.switchmaterial.SwitchMaterial analyticsShareUsageDataSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyticsShareUsageDataSwitch = analyticsShareUsageDataSwitch;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.settings.appsettings.AnalyticsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Adds the inflated root to root only when attachToRoot is true; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static AnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnalyticsFragmentBinding>inflateInternal(inflater, R.layout.analytics_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnalyticsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnalyticsFragmentBinding>inflateInternal(inflater, R.layout.analytics_fragment, null, false, component);
  }

  /**
   * Builds the binding over an already inflated root of this layout instead of inflating a new
   * one.
   */
  public static AnalyticsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnalyticsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AnalyticsFragmentBinding)bind(component, view, R.layout.analytics_fragment);
  }
}
