/*
 * Gives the fda_warning_fragment layout's acknowledge checkbox, continue button, title,
 * LinearLayout container and WebView to the screen's code as final fields, and carries a nullable
 * FdaWarningViewModel. setViewModel is left to a subclass and getViewModel reads the protected
 * field. Every inflate or bind overload resolves to ViewDataBinding with
 * R.layout.fda_warning_fragment, filling in DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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

public abstract class FdaWarningFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox fdaWarningAcknowledgeCheckbox;

  @NonNull
  public final android.widget.Button fdaWarningContinueButton;

  @NonNull
  public final android.widget.TextView fdaWarningTitle;

  /**
   * Exposed as a LinearLayout, so code can show, hide or change this whole group at once.
   */
  @NonNull
  public final android.widget.LinearLayout fdaWarningUserControls;

  /**
   * Being a WebView, its content has to be loaded through the WebView API by the screen's code.
   */
  @NonNull
  public final android.webkit.WebView licenseContentWebView;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.fda.FdaWarningViewModel mViewModel;

  /**
   * The five view parameters are assigned to the fields of the same names in the order given, so a
   * subclass must pass each view in its matching position.
   */
  protected FdaWarningFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox fdaWarningAcknowledgeCheckbox,
      android.widget.Button fdaWarningContinueButton,
      android.widget.TextView fdaWarningTitle,
      android.widget.LinearLayout fdaWarningUserControls,
      android.webkit.WebView licenseContentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdaWarningAcknowledgeCheckbox = fdaWarningAcknowledgeCheckbox;
    this.fdaWarningContinueButton = fdaWarningContinueButton;
    this.fdaWarningTitle = fdaWarningTitle;
    this.fdaWarningUserControls = fdaWarningUserControls;
    this.licenseContentWebView = licenseContentWebView;
  }

  /**
   * getViewModel reads mViewModel, so it reflects a model only once an implementation of this
   * setter has stored it.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.fda.FdaWarningViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.fda.FdaWarningViewModel getViewModel() {
    // Returns null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static FdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot true adds the inflated tree to root, following
    // LayoutInflater's rules.
    return ViewDataBinding.<FdaWarningFragmentBinding>inflateInternal(inflater, R.layout.fda_warning_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<FdaWarningFragmentBinding>inflateInternal(inflater, R.layout.fda_warning_fragment, null, false, component);
  }

  public static FdaWarningFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FdaWarningFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the cast relies on the binding chosen by that
    // layout id.
    return (FdaWarningFragmentBinding)bind(component, view, R.layout.fda_warning_fragment);
  }
}
