/*
 * Typed handle for the demobar_emulationdatasetselection_fragment layout: it exposes the
 * RecyclerView and holds a nullable EmulationDatasetSelectionViewModel that a subclass stores
 * through setViewModel and getViewModel reads back. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout id, and those without a component
 * supply DataBindingUtil.getDefaultComponent().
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

public abstract class DemobarEmulationdatasetselectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emulationdatasetselectionRecyclerview;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.demo.EmulationDatasetSelectionViewModel mViewModel;

  protected DemobarEmulationdatasetselectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView emulationdatasetselectionRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emulationdatasetselectionRecyclerview = emulationdatasetselectionRecyclerview;
  }

  /**
   * getViewModel returns the mViewModel field, so it reflects a model only once an implementation
   * of this setter has stored it there.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.demo.EmulationDatasetSelectionViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.demo.EmulationDatasetSelectionViewModel getViewModel() {
    // Returns null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static DemobarEmulationdatasetselectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemobarEmulationdatasetselectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated tree becomes a child of root,
    // following LayoutInflater's rules.
    return ViewDataBinding.<DemobarEmulationdatasetselectionFragmentBinding>inflateInternal(inflater, R.layout.demobar_emulationdatasetselection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DemobarEmulationdatasetselectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DemobarEmulationdatasetselectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params, so the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<DemobarEmulationdatasetselectionFragmentBinding>inflateInternal(inflater, R.layout.demobar_emulationdatasetselection_fragment, null, false, component);
  }

  public static DemobarEmulationdatasetselectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DemobarEmulationdatasetselectionFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the binding found for that
    // layout id.
    return (DemobarEmulationdatasetselectionFragmentBinding)bind(component, view, R.layout.demobar_emulationdatasetselection_fragment);
  }
}
