/*
 * Declares the typed binding for the ads_insights_not_enabled_fragment layout: final fields for
 * its button, two text views and image view, a bindable view model, and static inflate and bind
 * factories. The concrete subclass supplies setViewModel and fills the fields through the
 * protected constructor.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel;

/**
 * View fields are final and set once in the constructor, so they stay fixed for the binding's
 * life.
 */
public abstract class AdsInsightsNotEnabledFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.Button adsInsightsActivateButton;
  @NonNull
  public final android.widget.TextView adsInsightsDescription;
  @NonNull
  public final android.widget.ImageView adsInsightsImageView;
  @NonNull
  public final android.widget.TextView adsInsightsTitle;
  /**
   * Written by the subclass's setViewModel; getViewModel returns null until one is set.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   */
  protected AdsInsightsNotEnabledFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button adsInsightsActivateButton, TextView adsInsightsDescription,
      ImageView adsInsightsImageView, TextView adsInsightsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsInsightsActivateButton = adsInsightsActivateButton;
    this.adsInsightsDescription = adsInsightsDescription;
    this.adsInsightsImageView = adsInsightsImageView;
    this.adsInsightsTitle = adsInsightsTitle;
  }

  public abstract void setViewModel(@Nullable AdsInsightsNotEnabledViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.asyncds.insights.AdsInsightsNotEnabledViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdsInsightsNotEnabledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsInsightsNotEnabledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and attachToRoot false: the inflated root is returned unattached.
    return androidx.databinding.ViewDataBinding.<AdsInsightsNotEnabledFragmentBinding>inflateInternal(inflater, R.layout.ads_insights_not_enabled_fragment, null, false, _bindingComponent);
  }

  @NonNull
  public static AdsInsightsNotEnabledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsInsightsNotEnabledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true the inflated root is added to the given parent.
    return androidx.databinding.ViewDataBinding.<AdsInsightsNotEnabledFragmentBinding>inflateInternal(inflater, R.layout.ads_insights_not_enabled_fragment, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static AdsInsightsNotEnabledFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsInsightsNotEnabledFragmentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds an already inflated view; the layout id tells the library which binding to build,
    // which is why the cast to this type holds.
    return (AdsInsightsNotEnabledFragmentBinding)bind(_bindingComponent, view, R.layout.ads_insights_not_enabled_fragment);
  }
}
