/*
 * Declares the insights activation page's binding: the accept and privacy buttons, two included
 * point sections that carry their own InsightsPointBinding, a bindable view-model field, and
 * static factories over the insights_activation_fragment layout. The constructor links each
 * included binding to this one as its container, and the concrete subclass supplies setViewModel.
 * The overloads without a component pass DataBindingUtil's default one.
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

public abstract class InsightsActivationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button insightsActivationAcceptButton;

  /**
   * A binding for an included layout rather than a view; the point's own views are reached through
   * its fields.
   */
  @NonNull
  public final com.galvemex.mobileapps.userinterface.databinding.InsightsPointBinding insightsActivationPointAdjustments;

  @NonNull
  public final com.galvemex.mobileapps.userinterface.databinding.InsightsPointBinding insightsActivationPointNotifications;

  @NonNull
  public final android.widget.Button insightsActivationPrivacyButton;

  /**
   * Null until the subclass's setViewModel stores one; getViewModel returns it as it stands.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModel mViewModel;

  /**
   * The subclass passes its observable slot count and the views and included bindings it took from
   * the layout.
   */
  protected InsightsActivationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button insightsActivationAcceptButton,
      com.galvemex.mobileapps.userinterface.databinding.InsightsPointBinding insightsActivationPointAdjustments,
      com.galvemex.mobileapps.userinterface.databinding.InsightsPointBinding insightsActivationPointNotifications,
      android.widget.Button insightsActivationPrivacyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.insightsActivationAcceptButton = insightsActivationAcceptButton;
    this.insightsActivationPointAdjustments = insightsActivationPointAdjustments;
    // setContainedBinding reads the field, so each call must come after that field is assigned.
    setContainedBinding(this.insightsActivationPointAdjustments);
    this.insightsActivationPointNotifications = insightsActivationPointNotifications;
    setContainedBinding(this.insightsActivationPointNotifications);
    this.insightsActivationPrivacyButton = insightsActivationPrivacyButton;
  }

  /**
   * Implemented by the concrete subclass, which decides how the view model is observed.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.insightsactivation.InsightsActivationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InsightsActivationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsightsActivationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InsightsActivationFragmentBinding>inflateInternal(inflater, R.layout.insights_activation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InsightsActivationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsightsActivationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach give a view with no parent and no parent layout parameters.
    return ViewDataBinding.<InsightsActivationFragmentBinding>inflateInternal(inflater, R.layout.insights_activation_fragment, null, false, component);
  }

  public static InsightsActivationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsightsActivationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout before the cast.
    return (InsightsActivationFragmentBinding)bind(component, view, R.layout.insights_activation_fragment);
  }
}
