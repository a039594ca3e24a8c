/*
 * Declares the typed binding for the ads_message_available_dialog_fragment layout: final fields
 * for the dialog's image, title and subtitle texts, the adjustment button, and the close image,
 * label and container, plus a bindable view model. Static inflate and bind factories return the
 * concrete binding, and the subclass supplies setViewModel.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogViewModel;

/**
 * View fields are final and assigned once through the protected constructor.
 */
public abstract class AdsMessageAvailableDialogFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adsMessageDialogImage;
  @NonNull
  public final android.widget.Button adsMessageDialogSeeAdjustmentButton;
  @NonNull
  public final android.widget.TextView adsMessageDialogSubtitle;
  @NonNull
  public final android.widget.TextView adsMessageDialogTitle;
  @NonNull
  public final android.widget.ImageView closeButton;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout closeContainer;
  @NonNull
  public final android.widget.TextView textviewClose;
  /**
   * Set by the subclass's setViewModel and returned by getViewModel, null until set.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogViewModel mViewModel;

  /**
   * Parameter order must match the slot casts made by the concrete subclass's constructor.
   */
  protected AdsMessageAvailableDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adsMessageDialogImage, Button adsMessageDialogSeeAdjustmentButton,
      TextView adsMessageDialogSubtitle, TextView adsMessageDialogTitle, ImageView closeButton,
      ConstraintLayout closeContainer, TextView textviewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsMessageDialogImage = adsMessageDialogImage;
    this.adsMessageDialogSeeAdjustmentButton = adsMessageDialogSeeAdjustmentButton;
    this.adsMessageDialogSubtitle = adsMessageDialogSubtitle;
    this.adsMessageDialogTitle = adsMessageDialogTitle;
    this.closeButton = closeButton;
    this.closeContainer = closeContainer;
    this.textviewClose = textviewClose;
  }

  /**
   * Implemented by the subclass, which also registers the view model for change notifications.
   */
  public abstract void setViewModel(@Nullable MessageAvailableDialogViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.asyncds.dialogs.newmessage.MessageAvailableDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdsMessageAvailableDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsMessageAvailableDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent and without attaching, so the root is returned on its own.
    return androidx.databinding.ViewDataBinding.<AdsMessageAvailableDialogFragmentBinding>inflateInternal(inflater, R.layout.ads_message_available_dialog_fragment, null, false, _bindingComponent);
  }

  @NonNull
  public static AdsMessageAvailableDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsMessageAvailableDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot true adds the inflated root to the given parent.
    return androidx.databinding.ViewDataBinding.<AdsMessageAvailableDialogFragmentBinding>inflateInternal(inflater, R.layout.ads_message_available_dialog_fragment, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static AdsMessageAvailableDialogFragmentBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsMessageAvailableDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id tells the library which binding to create for the view, so the cast to this
    // type holds.
    return (AdsMessageAvailableDialogFragmentBinding)bind(_bindingComponent, view, R.layout.ads_message_available_dialog_fragment);
  }
}
