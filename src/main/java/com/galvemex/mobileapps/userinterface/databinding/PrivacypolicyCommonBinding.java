/*
 * Abstract binding for the privacy policy layout. It exposes the layout's WebView as a final field
 * and creates instances through static inflate and bind factories. The factories without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * hand privacypolicy_common to ViewDataBinding. No bindable variable is declared.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvemex.mobileapps.userinterface.R;

public abstract class PrivacypolicyCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView privacyPolicyWebview;

  /**
   * The subclass supplies the WebView from its mapped binding slots and passes 0 as the local
   * field count.
   */
  protected PrivacypolicyCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView privacyPolicyWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyPolicyWebview = privacyPolicyWebview;
  }

  @NonNull
  public static PrivacypolicyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacypolicyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacypolicyCommonBinding>inflateInternal(inflater, R.layout.privacypolicy_common, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacypolicyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacypolicyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacypolicyCommonBinding>inflateInternal(inflater, R.layout.privacypolicy_common, null, false, component);
  }

  public static PrivacypolicyCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacypolicyCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind picks the binding by layout id, so the view must come from privacypolicy_common.
    return (PrivacypolicyCommonBinding)bind(component, view, R.layout.privacypolicy_common);
  }
}
