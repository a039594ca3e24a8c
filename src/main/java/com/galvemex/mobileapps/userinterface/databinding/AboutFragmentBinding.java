/*
 * Holds typed references to each view in the about_fragment layout and the AboutViewModel bound to
 * them. Callers get an instance from an inflate overload, which creates the layout and its binding
 * together, or from bind, which wraps a view tree that is already inflated. The concrete subclass
 * implements setViewModel and the logic that copies model values into the views. This abstract
 * type only exposes the views and the stored model, and the constructor fixes every view reference
 * for the life of the binding.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.settings.appsettings.about.AboutViewModel;

public abstract class AboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutCeIcon;

  @NonNull
  public final TextView addressOne;

  @NonNull
  public final TextView addressTwo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersionNumber;

  @NonNull
  public final TextView buildNumber;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView copyrightLabel;

  @NonNull
  public final TextView euRepAddressName;

  @NonNull
  public final TextView euRepAddressOne;

  @NonNull
  public final TextView euRepAddressTwo;

  @NonNull
  public final ImageView euRepIcon;

  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final TextView generatedGtin;

  @NonNull
  public final TextView generatedRef;

  @NonNull
  public final TextView gtinLabel;

  @NonNull
  public final TextView gtinValue;

  @NonNull
  public final Barrier iconsBarrier;

  @NonNull
  public final TextView icpLicenseLabel;

  @NonNull
  public final TextView icpLicenseLink;

  @NonNull
  public final TextView icpLicenseNumberValue;

  @NonNull
  public final TextView manufacturerDate;

  @NonNull
  public final ImageView manufacturerImage;

  @NonNull
  public final ImageView medicalDeviceIcon;

  @NonNull
  public final ImageView readManualIcon;

  @NonNull
  public final ImageView refLabel;

  @NonNull
  public final TextView refValue;

  @NonNull
  public final ImageView userGuideIcon;

  @NonNull
  public final TextView userGuideLink;

  @Bindable
  protected AboutViewModel mViewModel;

  /**
   * Receives every view already looked up from the root. _localFieldCount tells ViewDataBinding
   * how many observable sources the subclass tracks so it can size its listener slots.
   */
  protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutCeIcon, TextView addressOne, TextView addressTwo, TextView appName,
      TextView appVersionNumber, TextView buildNumber, TextView companyName,
      TextView copyrightLabel, TextView euRepAddressName, TextView euRepAddressOne,
      TextView euRepAddressTwo, ImageView euRepIcon, Barrier footerBarrier, TextView generatedGtin,
      TextView generatedRef, TextView gtinLabel, TextView gtinValue, Barrier iconsBarrier,
      TextView icpLicenseLabel, TextView icpLicenseLink, TextView icpLicenseNumberValue,
      TextView manufacturerDate, ImageView manufacturerImage, ImageView medicalDeviceIcon,
      ImageView readManualIcon, ImageView refLabel, TextView refValue, ImageView userGuideIcon,
      TextView userGuideLink) {
    // Must run first so the base class records the root and the component before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutCeIcon = aboutCeIcon;
    this.addressOne = addressOne;
    this.addressTwo = addressTwo;
    this.appName = appName;
    this.appVersionNumber = appVersionNumber;
    this.buildNumber = buildNumber;
    this.companyName = companyName;
    this.copyrightLabel = copyrightLabel;
    this.euRepAddressName = euRepAddressName;
    this.euRepAddressOne = euRepAddressOne;
    this.euRepAddressTwo = euRepAddressTwo;
    this.euRepIcon = euRepIcon;
    this.footerBarrier = footerBarrier;
    this.generatedGtin = generatedGtin;
    this.generatedRef = generatedRef;
    this.gtinLabel = gtinLabel;
    this.gtinValue = gtinValue;
    this.iconsBarrier = iconsBarrier;
    this.icpLicenseLabel = icpLicenseLabel;
    this.icpLicenseLink = icpLicenseLink;
    this.icpLicenseNumberValue = icpLicenseNumberValue;
    this.manufacturerDate = manufacturerDate;
    this.manufacturerImage = manufacturerImage;
    this.medicalDeviceIcon = medicalDeviceIcon;
    this.readManualIcon = readManualIcon;
    this.refLabel = refLabel;
    this.refValue = refValue;
    this.userGuideIcon = userGuideIcon;
    this.userGuideLink = userGuideLink;
  }

  /**
   * Left abstract so the concrete binding can add change tracking and schedule a rebind. Null is
   * an accepted argument.
   */
  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.about_fragment. With attachToRoot true, the new tree is added to root;
    // with false, root only supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, null, false, component);
  }

  public static AboutFragmentBinding bind(@NonNull View view) {
    // Wraps views that were already inflated from about_fragment instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is an AboutFragmentBinding subtype.
    return (AboutFragmentBinding)bind(component, view, R.layout.about_fragment);
  }
}
