/*
 * Declares the typed binding for the ads_apply_adjustment_dialog_fragment layout, exposing the
 * layout's FragmentContainerView and an ApplyAdjustmentDialogViewModel slot. Every static inflate
 * and bind entry point funnels into ViewDataBinding's inflateInternal or bind with that layout id.
 * Overloads without a component argument pass DataBindingUtil's default component, while the
 * deprecated ones let the caller choose it. The concrete subclass decides what setViewModel does.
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
import androidx.fragment.app.FragmentContainerView;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment.ApplyAdjustmentDialogViewModel;

public abstract class AdsApplyAdjustmentDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView adsApplyDialogContainer;

  @Bindable
  protected ApplyAdjustmentDialogViewModel mViewModel;

  protected AdsApplyAdjustmentDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView adsApplyDialogContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsApplyDialogContainer = adsApplyDialogContainer;
  }

  public abstract void setViewModel(@Nullable ApplyAdjustmentDialogViewModel viewModel);

  @Nullable
  public ApplyAdjustmentDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AdsApplyAdjustmentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsApplyAdjustmentDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout under root, attaching the result only when attachToRoot is true.
    return ViewDataBinding.<AdsApplyAdjustmentDialogFragmentBinding>inflateInternal(inflater, R.layout.ads_apply_adjustment_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AdsApplyAdjustmentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsApplyAdjustmentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, so the caller must place the root view in
    // a hierarchy itself.
    return ViewDataBinding.<AdsApplyAdjustmentDialogFragmentBinding>inflateInternal(inflater, R.layout.ads_apply_adjustment_dialog_fragment, null, false, component);
  }

  public static AdsApplyAdjustmentDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsApplyAdjustmentDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return (AdsApplyAdjustmentDialogFragmentBinding)bind(component, view, R.layout.ads_apply_adjustment_dialog_fragment);
  }
}
