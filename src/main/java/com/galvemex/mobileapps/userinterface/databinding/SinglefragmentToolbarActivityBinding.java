/*
 * Defines the typed binding for R.layout.singlefragment_toolbar_activity, exposing its FrameLayout
 * fragment container and a bindable SingleFragmentToolbarActivityViewModel. Instances come from
 * the inflate overloads or from bind on an existing root view. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id, and overloads without a component use
 * DataBindingUtil's default. Subclasses supply setViewModel, and getViewModel reads back whatever
 * that stored in mViewModel.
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

public abstract class SinglefragmentToolbarActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout allSinglefragmentFragmentcontainer;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel mViewModel;

  protected SinglefragmentToolbarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout allSinglefragmentFragmentcontainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSinglefragmentFragmentcontainer = allSinglefragmentFragmentcontainer;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentToolbarActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SinglefragmentToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated root to root at once; false leaves attaching to
    // the caller, with root, if given, only shaping the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SinglefragmentToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SinglefragmentToolbarActivityBinding>inflateInternal(inflater, R.layout.singlefragment_toolbar_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SinglefragmentToolbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SinglefragmentToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SinglefragmentToolbarActivityBinding>inflateInternal(inflater, R.layout.singlefragment_toolbar_activity, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static SinglefragmentToolbarActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SinglefragmentToolbarActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SinglefragmentToolbarActivityBinding)bind(component, view, R.layout.singlefragment_toolbar_activity);
  }
}
