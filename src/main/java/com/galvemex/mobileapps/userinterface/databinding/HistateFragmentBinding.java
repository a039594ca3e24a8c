/*
 * Declares the HI state page's binding: public fields for the capture button and the left and
 * right texts, a bindable view-model field, and static factories over the histate_fragment layout.
 * The concrete subclass supplies setViewModel, which stores the view model here, observes it and
 * schedules a rebind. The overloads without a component pass DataBindingUtil's default one.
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

public abstract class HistateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button histateCaptureButton;

  @NonNull
  public final android.widget.TextView histateLeftText;

  @NonNull
  public final android.widget.TextView histateRightText;

  /**
   * Null until setViewModel stores one; getViewModel returns it as it stands.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate.HIStateViewModel mViewModel;

  /**
   * The subclass passes its observable slot count and the three views it took from the bound
   * layout.
   */
  protected HistateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button histateCaptureButton,
      android.widget.TextView histateLeftText,
      android.widget.TextView histateRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored once as final fields, so they can be read before any binding pass.
    this.histateCaptureButton = histateCaptureButton;
    this.histateLeftText = histateLeftText;
    this.histateRightText = histateRightText;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate.HIStateViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.histate.HIStateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HistateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistateFragmentBinding>inflateInternal(inflater, R.layout.histate_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HistateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no attach.
    return ViewDataBinding.<HistateFragmentBinding>inflateInternal(inflater, R.layout.histate_fragment, null, false, component);
  }

  public static HistateFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistateFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout before the cast.
    return (HistateFragmentBinding)bind(component, view, R.layout.histate_fragment);
  }
}
