/*
 * Typed access to the developer_insights_fragment layout: a final TextView plus a nullable
 * InsightsViewModel that the subclass's setViewModel stores and getViewModel returns. The inflate
 * and bind factories each resolve to ViewDataBinding with R.layout.developer_insights_fragment,
 * with DataBindingUtil.getDefaultComponent() supplied wherever no component is given.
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

public abstract class DeveloperInsightsFragmentBinding extends ViewDataBinding {
  /**
   * The layout's only view with an id; the subclass's executeBindings writes nothing to it, so its
   * text is set by the screen's own code.
   */
  @NonNull
  public final android.widget.TextView developerInsightsState;

  /**
   * Null until setViewModel runs; the subclass stores it without binding any view to it.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights.InsightsViewModel mViewModel;

  /**
   * The subclass passes 0 local fields, so the model is held but not observed for changes.
   */
  protected DeveloperInsightsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView developerInsightsState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.developerInsightsState = developerInsightsState;
  }

  /**
   * getViewModel reads the mViewModel field, so it returns whatever the implementation of this
   * setter stored, or null.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights.InsightsViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.insights.InsightsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeveloperInsightsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperInsightsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot true adds the inflated tree to root, following
    // LayoutInflater's rules.
    return ViewDataBinding.<DeveloperInsightsFragmentBinding>inflateInternal(inflater, R.layout.developer_insights_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeveloperInsightsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeveloperInsightsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place getRoot() in its
    // container.
    return ViewDataBinding.<DeveloperInsightsFragmentBinding>inflateInternal(inflater, R.layout.developer_insights_fragment, null, false, component);
  }

  public static DeveloperInsightsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeveloperInsightsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the cast relies on the binding chosen by that layout
    // id.
    return (DeveloperInsightsFragmentBinding)bind(component, view, R.layout.developer_insights_fragment);
  }
}
