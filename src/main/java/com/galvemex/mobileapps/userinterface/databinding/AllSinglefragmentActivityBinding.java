/*
 * Typed view holder for the all_singlefragment_activity layout. It exposes the layout's two
 * FrameLayout containers, one for the screen's fragment and one for the demo bar, and keeps the
 * SingleFragmentActivityViewModel variable. Every inflate and bind overload ends in
 * ViewDataBinding with this layout id, which returns the concrete binding class for the layout.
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

public abstract class AllSinglefragmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout allSinglefragmentFragmentcontainer;

  @NonNull
  public final android.widget.FrameLayout demobarFragmentcontainer;

  /**
   * Written only by the subclass's setViewModel; getViewModel reads it back and returns null until
   * one is set.
   */
  @Bindable
  protected com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentActivityViewModel mViewModel;

  /**
   * The two containers are filled from the view slots the subclass maps, and _localFieldCount
   * tells the base class how many observed fields to track.
   */
  protected AllSinglefragmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout allSinglefragmentFragmentcontainer,
      android.widget.FrameLayout demobarFragmentcontainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSinglefragmentFragmentcontainer = allSinglefragmentFragmentcontainer;
    this.demobarFragmentcontainer = demobarFragmentcontainer;
  }

  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentActivityViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.common.framework.SingleFragmentActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static AllSinglefragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllSinglefragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AllSinglefragmentActivityBinding>inflateInternal(inflater, R.layout.all_singlefragment_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view carries no parent layout params until it is added.
   */
  @NonNull
  public static AllSinglefragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllSinglefragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AllSinglefragmentActivityBinding>inflateInternal(inflater, R.layout.all_singlefragment_activity, null, false, component);
  }

  /**
   * Expects the root view of this layout; the binder reads that view's layout tag to build the
   * binding.
   */
  public static AllSinglefragmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllSinglefragmentActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AllSinglefragmentActivityBinding)bind(component, view, R.layout.all_singlefragment_activity);
  }
}
