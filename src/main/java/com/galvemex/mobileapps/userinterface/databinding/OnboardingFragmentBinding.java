/*
 * Declares the views and view-model slot for the onboarding_fragment layout, and provides static
 * factories that inflate or wrap it. The public fields expose the title and description text
 * views, the start button, the welcome card and the welcome image, so callers need no view
 * lookups. A concrete subclass fills them in the constructor and implements setViewModel to store
 * an OnboardingViewModel in mViewModel. Each inflate or bind overload resolves
 * R.layout.onboarding_fragment and delegates to ViewDataBinding; the overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.introduction.OnboardingViewModel;

public abstract class OnboardingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView pairingintroductionDescriptionTextview;

  @NonNull
  public final Button pairingintroductionStartButton;

  @NonNull
  public final TextView pairingintroductionTitleTextview;

  @NonNull
  public final MaterialCardView welcomeCardView;

  @NonNull
  public final ImageView welcomeImage;

  /**
   * Assigned only by the subclass's setViewModel and returned unchanged by getViewModel. It is
   * null before a model is set.
   */
  @Bindable
  protected OnboardingViewModel mViewModel;

  /**
   * The views arrive already resolved, and _localFieldCount gives the number of observable slots
   * the subclass uses.
   */
  protected OnboardingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pairingintroductionDescriptionTextview, Button pairingintroductionStartButton,
      TextView pairingintroductionTitleTextview, MaterialCardView welcomeCardView,
      ImageView welcomeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairingintroductionDescriptionTextview = pairingintroductionDescriptionTextview;
    this.pairingintroductionStartButton = pairingintroductionStartButton;
    this.pairingintroductionTitleTextview = pairingintroductionTitleTextview;
    this.welcomeCardView = welcomeCardView;
    this.welcomeImage = welcomeImage;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);

  @Nullable
  public OnboardingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only contributes layout parameters and the caller attaches the
   * returned view.
   */
  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it performs the inflation for the three-argument overload.
   */
  @Deprecated
  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingFragmentBinding>inflateInternal(inflater, R.layout.onboarding_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so no layout parameters are applied to the root.
   */
  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingFragmentBinding>inflateInternal(inflater, R.layout.onboarding_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from onboarding_fragment.
   */
  public static OnboardingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base class building the binding type that matches the
    // onboarding_fragment layout id.
    return (OnboardingFragmentBinding)bind(component, view, R.layout.onboarding_fragment);
  }
}
