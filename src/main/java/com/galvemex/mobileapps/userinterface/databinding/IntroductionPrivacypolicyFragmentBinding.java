/*
 * Typed handle for the introduction privacy policy layout: it exposes the accept and decline
 * buttons and holds the introduction PrivacyPolicyViewModel. The generated subclass binds that
 * model through setViewModel, and getViewModel returns it. The static inflate and bind methods
 * create or attach the binding for that layout. The overloads without a component pass
 * DataBindingUtil's default component and meet in inflateInternal or bind with the same layout id.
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

public abstract class IntroductionPrivacypolicyFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found by id.
   */
  @NonNull
  public final android.widget.Button privacypolicyAcceptButton;

  @NonNull
  public final android.widget.Button privacypolicyDeclineButton;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.introduction.PrivacyPolicyViewModel mViewModel;

  protected IntroductionPrivacypolicyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button privacypolicyAcceptButton,
      android.widget.Button privacypolicyDeclineButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacypolicyAcceptButton = privacypolicyAcceptButton;
    this.privacypolicyDeclineButton = privacypolicyDeclineButton;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules the pass that sets both buttons'
   * click listeners.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.introduction.PrivacyPolicyViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.introduction.PrivacyPolicyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IntroductionPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroductionPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for this layout id.
    return ViewDataBinding.<IntroductionPrivacypolicyFragmentBinding>inflateInternal(inflater, R.layout.introduction_privacypolicy_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IntroductionPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroductionPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root view itself.
    return ViewDataBinding.<IntroductionPrivacypolicyFragmentBinding>inflateInternal(inflater, R.layout.introduction_privacypolicy_fragment, null, false, component);
  }

  public static IntroductionPrivacypolicyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroductionPrivacypolicyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (IntroductionPrivacypolicyFragmentBinding)bind(component, view, R.layout.introduction_privacypolicy_fragment);
  }
}
