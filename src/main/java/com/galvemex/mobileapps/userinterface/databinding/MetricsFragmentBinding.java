/*
 * Gives typed access to the seven id'd views of the metrics_fragment layout and holds a
 * MetricsViewModel. The views are a query spinner plus a left and a right group, each with a
 * header text, a linear layout and a RecyclerView. Instances come from the static inflate methods
 * or from bind on an already inflated root. setViewModel is abstract, and getViewModel returns
 * whatever the subclass stored.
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

public abstract class MetricsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView metricsLeftHeader;

  @NonNull
  public final android.widget.LinearLayout metricsLeftLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView metricsLeftRecyclerview;

  @NonNull
  public final android.widget.Spinner metricsQuerySpinner;

  @NonNull
  public final android.widget.TextView metricsRightHeader;

  @NonNull
  public final android.widget.LinearLayout metricsRightLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView metricsRightRecyclerview;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics.MetricsViewModel mViewModel;

  /**
   * The views arrive in this fixed parameter order. A caller holding them in a mapped array must
   * pass them in this order, whatever their array slots.
   */
  protected MetricsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView metricsLeftHeader,
      android.widget.LinearLayout metricsLeftLayout,
      androidx.recyclerview.widget.RecyclerView metricsLeftRecyclerview,
      android.widget.Spinner metricsQuerySpinner,
      android.widget.TextView metricsRightHeader,
      android.widget.LinearLayout metricsRightLayout,
      androidx.recyclerview.widget.RecyclerView metricsRightRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.metricsLeftHeader = metricsLeftHeader;
    this.metricsLeftLayout = metricsLeftLayout;
    this.metricsLeftRecyclerview = metricsLeftRecyclerview;
    this.metricsQuerySpinner = metricsQuerySpinner;
    this.metricsRightHeader = metricsRightHeader;
    this.metricsRightLayout = metricsRightLayout;
    this.metricsRightRecyclerview = metricsRightRecyclerview;
  }

  /**
   * Left abstract: storing the model and reacting to it is up to the subclass.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics.MetricsViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.metrics.MetricsViewModel getViewModel() {
    // Null until a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static MetricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MetricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.metrics_fragment and returns its binding. With
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<MetricsFragmentBinding>inflateInternal(inflater, R.layout.metrics_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MetricsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MetricsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MetricsFragmentBinding>inflateInternal(inflater, R.layout.metrics_fragment, null, false, component);
  }

  public static MetricsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MetricsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from metrics_fragment.
    return (MetricsFragmentBinding)bind(component, view, R.layout.metrics_fragment);
  }
}
