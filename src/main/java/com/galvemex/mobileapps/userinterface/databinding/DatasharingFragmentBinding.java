/*
 * Declares the typed binding for the datasharing_fragment layout. It exposes the agree and
 * disagree buttons as fields and holds the data sharing view model whose handlers a concrete
 * subclass attaches to them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and every bind overload ends in the library's bind(component, view, layoutId).
 * The forms without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class DatasharingFragmentBinding extends ViewDataBinding {
  /**
   * Both button fields are final and are set from the subclass's mapped views before any bindings
   * run.
   */
  @NonNull
  public final android.widget.Button datasharingAgreeButton;

  @NonNull
  public final android.widget.Button datasharingDisagreeButton;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.introduction.DataSharingViewModel mViewModel;

  protected DatasharingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button datasharingAgreeButton,
      android.widget.Button datasharingDisagreeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datasharingAgreeButton = datasharingAgreeButton;
    this.datasharingDisagreeButton = datasharingDisagreeButton;
  }

  /**
   * The concrete binding stores the model and schedules a rebind but does not register it for
   * observation. Later changes inside the model therefore do not rebind.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.introduction.DataSharingViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.introduction.DataSharingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DatasharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DatasharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root as well as being wrapped in the
    // returned binding.
    return ViewDataBinding.<DatasharingFragmentBinding>inflateInternal(inflater, R.layout.datasharing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DatasharingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DatasharingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller attaches the root view itself.
    return ViewDataBinding.<DatasharingFragmentBinding>inflateInternal(inflater, R.layout.datasharing_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from datasharing_fragment instead of creating a new one.
   */
  public static DatasharingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatasharingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DatasharingFragmentBinding)bind(component, view, R.layout.datasharing_fragment);
  }
}
