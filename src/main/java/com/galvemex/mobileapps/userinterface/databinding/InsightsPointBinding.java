/*
 * Typed handle for the insights_point layout, which the insights activation screen includes twice.
 * It exposes the point's text view. Its static inflate and bind methods create or attach the
 * binding, and the shorter overloads pass DataBindingUtil's default component.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvemex.mobileapps.userinterface.R;

public abstract class InsightsPointBinding extends ViewDataBinding {
  /**
   * Public so an including binding can set the text directly, as
   * InsightsActivationFragmentBindingImpl does in its own executeBindings.
   */
  @NonNull
  public final android.widget.TextView insightsPointText;

  protected InsightsPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView insightsPointText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.insightsPointText = insightsPointText;
  }

  @NonNull
  public static InsightsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsightsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or in the two-argument form below, both keyed on
    // R.layout.insights_point.
    return ViewDataBinding.<InsightsPointBinding>inflateInternal(inflater, R.layout.insights_point, root, attachToRoot, component);
  }

  @NonNull
  public static InsightsPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsightsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the root view.
    return ViewDataBinding.<InsightsPointBinding>inflateInternal(inflater, R.layout.insights_point, null, false, component);
  }

  public static InsightsPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsightsPointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by layout id and casts it to this type.
    return (InsightsPointBinding)bind(component, view, R.layout.insights_point);
  }
}
