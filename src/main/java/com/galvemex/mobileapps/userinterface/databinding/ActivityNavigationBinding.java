/*
 * Exposes the views of the activity_navigation layout together with two bound variables, a
 * NavigationViewModelBase and a Boolean for the demo-mode bar. Instances come from the inflate
 * overloads, or from bind on a view tree that is already inflated. A concrete subclass implements
 * both setters and applies the values to the views. The toolbar is held as its own
 * NavigationToolbarBinding, so its views are reached through that nested object rather than as
 * fields here.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.home.NavigationViewModelBase;

public abstract class ActivityNavigationBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers cannot rely on any particular container class for it.
   */
  @NonNull
  public final View demobarFragmentcontainer;

  @NonNull
  public final CoordinatorLayout hostFragmentFrame;

  @NonNull
  public final BottomNavigationView navControllerView;

  @NonNull
  public final ConstraintLayout navigationContentContainer;

  @NonNull
  public final NavigationToolbarBinding navigationToolbar;

  @NonNull
  public final Barrier toolbarBottomBarrier;

  @Bindable
  protected NavigationViewModelBase mViewModel;

  /**
   * Boxed Boolean, so getDemoModeBarVisible returns null rather than false until a value has been
   * set.
   */
  @Bindable
  protected Boolean mDemoModeBarVisible;

  protected ActivityNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View demobarFragmentcontainer, CoordinatorLayout hostFragmentFrame,
      BottomNavigationView navControllerView, ConstraintLayout navigationContentContainer,
      NavigationToolbarBinding navigationToolbar, Barrier toolbarBottomBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demobarFragmentcontainer = demobarFragmentcontainer;
    this.hostFragmentFrame = hostFragmentFrame;
    this.navControllerView = navControllerView;
    this.navigationContentContainer = navigationContentContainer;
    this.navigationToolbar = navigationToolbar;
    this.toolbarBottomBarrier = toolbarBottomBarrier;
  }

  /**
   * Left abstract so the concrete binding can track the model and schedule a rebind. Null is an
   * accepted argument.
   */
  public abstract void setViewModel(@Nullable NavigationViewModelBase viewModel);

  @Nullable
  public NavigationViewModelBase getViewModel() {
    return mViewModel;
  }

  /**
   * Accepts null as well as true or false.
   */
  public abstract void setDemoModeBarVisible(@Nullable Boolean demoModeBarVisible);

  @Nullable
  public Boolean getDemoModeBarVisible() {
    return mDemoModeBarVisible;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_navigation. attachToRoot decides whether the new tree is added to root or
    // only takes layout parameters from it.
    return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityNavigationBinding>inflateInternal(inflater, R.layout.activity_navigation, null, false, component);
  }

  public static ActivityNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is an ActivityNavigationBinding
    // subtype, which means view must come from activity_navigation.
    return (ActivityNavigationBinding)bind(component, view, R.layout.activity_navigation);
  }
}
