/*
 * Exposes the singlefragment_toolbar layout as a binding object that holds its title text view,
 * its back and close buttons, and a bindable view model field. Callers create it with inflate,
 * which passes that layout to ViewDataBinding.inflateInternal, or with bind on an existing view.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * setViewModel stays abstract, so a subclass decides how assigning a model marks views for
 * rebinding.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel;

public abstract class SinglefragmentToolbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final MaterialButton buttonBack;

  @NonNull
  public final MaterialButton buttonClose;

  /**
   * getViewModel reads this field, but this class never assigns it; the concrete subclass writes
   * it inside setViewModel.
   */
  @Bindable
  protected SingleFragmentToolbarActivityViewModel mViewModel;

  protected SinglefragmentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitle, MaterialButton buttonBack, MaterialButton buttonClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
  }

  public abstract void setViewModel(@Nullable SingleFragmentToolbarActivityViewModel viewModel);

  @Nullable
  public SingleFragmentToolbarActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SinglefragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SinglefragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SinglefragmentToolbarBinding>inflateInternal(inflater, R.layout.singlefragment_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SinglefragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SinglefragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the toolbar comes back detached and the
    // caller must add it to a view hierarchy.
    return ViewDataBinding.<SinglefragmentToolbarBinding>inflateInternal(inflater, R.layout.singlefragment_toolbar, null, false, component);
  }

  public static SinglefragmentToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SinglefragmentToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of a singlefragment_toolbar layout, because the
    // layout id passed to bind selects the binding type.
    return (SinglefragmentToolbarBinding)bind(component, view, R.layout.singlefragment_toolbar);
  }
}
