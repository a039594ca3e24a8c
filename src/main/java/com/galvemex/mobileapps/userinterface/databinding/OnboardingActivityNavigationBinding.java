/*
 * Declares the view-model slot and the three container views of the onboarding_activity_navigation
 * layout, and provides static factories that inflate or wrap it. The fields expose the demo bar
 * container, the host fragment frame and the content container. A concrete subclass assigns these
 * fields in the constructor and implements setViewModel to store an OnboardingNavigationViewModel
 * in mViewModel, which getViewModel returns. Each factory resolves
 * R.layout.onboarding_activity_navigation and delegates to ViewDataBinding; the overloads without
 * a component argument use DataBindingUtil's default component.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationViewModel;

public abstract class OnboardingActivityNavigationBinding extends ViewDataBinding {
  /**
   * Set only through the subclass's setViewModel. It stays null until then, and getViewModel may
   * return null.
   */
  @Bindable
  protected OnboardingNavigationViewModel mViewModel;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View demobarFragmentcontainer;

  @NonNull
  public final CoordinatorLayout hostFragmentFrame;

  @NonNull
  public final ConstraintLayout navigationContentContainer;

  /**
   * The views are passed in already resolved from the inflated tree, and _localFieldCount is the
   * number of observable slots.
   */
  protected OnboardingActivityNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View demobarFragmentcontainer, CoordinatorLayout hostFragmentFrame,
      ConstraintLayout navigationContentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demobarFragmentcontainer = demobarFragmentcontainer;
    this.hostFragmentFrame = hostFragmentFrame;
    this.navigationContentContainer = navigationContentContainer;
  }

  public abstract void setViewModel(@Nullable OnboardingNavigationViewModel viewModel);

  @Nullable
  public OnboardingNavigationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true, the inflated tree becomes a child of root; otherwise root only
   * shapes layout parameters.
   */
  @NonNull
  public static OnboardingActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the three-argument overload calls it with the default component.
   */
  @Deprecated
  @NonNull
  public static OnboardingActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingActivityNavigationBinding>inflateInternal(inflater, R.layout.onboarding_activity_navigation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters.
   */
  @NonNull
  public static OnboardingActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingActivityNavigationBinding>inflateInternal(inflater, R.layout.onboarding_activity_navigation, null, false, component);
  }

  /**
   * Wraps an already inflated onboarding_activity_navigation view.
   */
  public static OnboardingActivityNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingActivityNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base class creating the binding type that matches the
    // onboarding_activity_navigation layout id.
    return (OnboardingActivityNavigationBinding)bind(component, view, R.layout.onboarding_activity_navigation);
  }
}
