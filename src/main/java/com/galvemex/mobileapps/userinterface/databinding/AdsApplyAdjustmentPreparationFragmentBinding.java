/*
 * Declares the typed binding for the ads_apply_adjustment_preparation_fragment layout, exposing
 * its titles, bullet texts, icons, continue button and a close click overlay as final fields, plus
 * a PreparationViewModel slot. The static inflate and bind methods resolve to ViewDataBinding's
 * inflateInternal or bind with that layout id. They pass DataBindingUtil's default component
 * unless a deprecated overload supplies one. The concrete subclass implements setViewModel and
 * uses the view model to drive text, visibility and click listeners on these fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.steps.PreparationViewModel;

public abstract class AdsApplyAdjustmentPreparationFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the view array the subclass builds,
   * and is marked non-null.
   */
  @NonNull
  public final ImageView applyAdjustmentClose;

  @NonNull
  public final TextView applyAdjustmentCloseText;

  @NonNull
  public final TextView applyAdjustmentPointOneText;

  @NonNull
  public final TextView applyAdjustmentPointThreeText;

  @NonNull
  public final TextView applyAdjustmentPointTwoText;

  @NonNull
  public final Button applyAdjustmentPrepContinueButton;

  @NonNull
  public final TextView applyAdjustmentPrepDescription;

  @NonNull
  public final ImageView applyAdjustmentPrepPointOneIcon;

  @NonNull
  public final ImageView applyAdjustmentPrepPointTreeIcon;

  @NonNull
  public final ImageView applyAdjustmentPrepPointTwoIcon;

  @NonNull
  public final TextView applyAdjustmentPrepRetryTitle;

  @NonNull
  public final TextView applyAdjustmentPrepTitle;

  /**
   * A plain View, not a button, that receives the close click listener in the subclass, separately
   * from the close icon and its text.
   */
  @NonNull
  public final View closeClickOverlay;

  @Bindable
  protected PreparationViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the binding can register;
   * the subclass passes 1, used for the view model.
   */
  protected AdsApplyAdjustmentPreparationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView applyAdjustmentClose, TextView applyAdjustmentCloseText,
      TextView applyAdjustmentPointOneText, TextView applyAdjustmentPointThreeText,
      TextView applyAdjustmentPointTwoText, Button applyAdjustmentPrepContinueButton,
      TextView applyAdjustmentPrepDescription, ImageView applyAdjustmentPrepPointOneIcon,
      ImageView applyAdjustmentPrepPointTreeIcon, ImageView applyAdjustmentPrepPointTwoIcon,
      TextView applyAdjustmentPrepRetryTitle, TextView applyAdjustmentPrepTitle,
      View closeClickOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyAdjustmentClose = applyAdjustmentClose;
    this.applyAdjustmentCloseText = applyAdjustmentCloseText;
    this.applyAdjustmentPointOneText = applyAdjustmentPointOneText;
    this.applyAdjustmentPointThreeText = applyAdjustmentPointThreeText;
    this.applyAdjustmentPointTwoText = applyAdjustmentPointTwoText;
    this.applyAdjustmentPrepContinueButton = applyAdjustmentPrepContinueButton;
    this.applyAdjustmentPrepDescription = applyAdjustmentPrepDescription;
    this.applyAdjustmentPrepPointOneIcon = applyAdjustmentPrepPointOneIcon;
    this.applyAdjustmentPrepPointTreeIcon = applyAdjustmentPrepPointTreeIcon;
    this.applyAdjustmentPrepPointTwoIcon = applyAdjustmentPrepPointTwoIcon;
    this.applyAdjustmentPrepRetryTitle = applyAdjustmentPrepRetryTitle;
    this.applyAdjustmentPrepTitle = applyAdjustmentPrepTitle;
    this.closeClickOverlay = closeClickOverlay;
  }

  /**
   * The subclass implementation also registers the view model for change callbacks and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PreparationViewModel viewModel);

  @Nullable
  public PreparationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdsApplyAdjustmentPreparationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsApplyAdjustmentPreparationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root, attaching the result only when attachToRoot is true.
    return ViewDataBinding.<AdsApplyAdjustmentPreparationFragmentBinding>inflateInternal(inflater, R.layout.ads_apply_adjustment_preparation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AdsApplyAdjustmentPreparationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsApplyAdjustmentPreparationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root is created unattached, leaving its placement in a hierarchy to the
    // caller.
    return ViewDataBinding.<AdsApplyAdjustmentPreparationFragmentBinding>inflateInternal(inflater, R.layout.ads_apply_adjustment_preparation_fragment, null, false, component);
  }

  public static AdsApplyAdjustmentPreparationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsApplyAdjustmentPreparationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return (AdsApplyAdjustmentPreparationFragmentBinding)bind(component, view, R.layout.ads_apply_adjustment_preparation_fragment);
  }
}
