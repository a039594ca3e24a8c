/*
 * Typed handle for the insights privacy policy layout: it exposes the close button and holds the
 * PrivacyPolicyViewModel that the generated subclass binds. The static inflate and bind methods
 * create or attach the binding for that layout. The overloads without a component pass
 * DataBindingUtil's default component, so all routes meet in inflateInternal or bind with the same
 * layout id.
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

public abstract class InsightsActivationPrivacypolicyFragmentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found.
   */
  @NonNull
  public final android.widget.Button insightsPrivacypolicyCloseButton;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel mViewModel;

  protected InsightsActivationPrivacypolicyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button insightsPrivacypolicyCloseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.insightsPrivacypolicyCloseButton = insightsPrivacypolicyCloseButton;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules the rebind that sets the close
   * button's listener.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy.PrivacyPolicyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InsightsActivationPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsightsActivationPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding created for this layout id, typed by the type
    // argument.
    return ViewDataBinding.<InsightsActivationPrivacypolicyFragmentBinding>inflateInternal(inflater, R.layout.insights_activation_privacypolicy_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InsightsActivationPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsightsActivationPrivacypolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<InsightsActivationPrivacypolicyFragmentBinding>inflateInternal(inflater, R.layout.insights_activation_privacypolicy_fragment, null, false, component);
  }

  public static InsightsActivationPrivacypolicyFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, usually its root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsightsActivationPrivacypolicyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id, and the result is cast to this
    // type.
    return (InsightsActivationPrivacypolicyFragmentBinding)bind(component, view, R.layout.insights_activation_privacypolicy_fragment);
  }
}
