/*
 * Gives typed access to the select_app_mode_fragment layout: one final field per exposed view,
 * plus the bound AppModeViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, which returns a concrete subclass
 * that implements setViewModel. Views are handed in once through the constructor and never
 * reassigned. The view model can be replaced at any time through setViewModel and read back
 * through getViewModel.
 */
package com.galvemex.mobileapps.userinterface.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galvemex.mobileapps.userinterface.R;
import com.galvemex.mobileapps.userinterface.appmode.AppModeViewModel;

public abstract class SelectAppModeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button appModeButtonCardView;

  @NonNull
  public final Button appModeButtonSelect;

  @NonNull
  public final MaterialCardView appModeCardView;

  @NonNull
  public final TextView appModeDescriptionCardView;

  @NonNull
  public final TextView appModeMoreScreenDescription;

  @NonNull
  public final TextView appModeTitle;

  @NonNull
  public final TextView appModeTitleCardView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final Space dividerCardview;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final ImageView regularModeImage;

  @NonNull
  public final ConstraintLayout regularModeLayout;

  @NonNull
  public final ImageView regularModeRadioButton;

  @NonNull
  public final TextView regularModeText;

  @NonNull
  public final ImageView simpleModeImage;

  @NonNull
  public final ConstraintLayout simpleModeLayout;

  @NonNull
  public final ImageView simpleModeRadioButton;

  @NonNull
  public final TextView simpleModeText;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @Bindable
  protected AppModeViewModel mViewModel;

  /**
   * Receives each view already located by the caller and stores it in the matching final field.
   * _localFieldCount tells the base class how many observed fields it tracks; the subclass passes
   * 1, for the view model.
   */
  protected SelectAppModeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button appModeButtonCardView, Button appModeButtonSelect, MaterialCardView appModeCardView,
      TextView appModeDescriptionCardView, TextView appModeMoreScreenDescription,
      TextView appModeTitle, TextView appModeTitleCardView, MaterialButton closeButton,
      Space dividerCardview, Toolbar fragmentToolbar, MaterialButton helpButton,
      ImageView regularModeImage, ConstraintLayout regularModeLayout,
      ImageView regularModeRadioButton, TextView regularModeText, ImageView simpleModeImage,
      ConstraintLayout simpleModeLayout, ImageView simpleModeRadioButton, TextView simpleModeText,
      ConstraintLayout topBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appModeButtonCardView = appModeButtonCardView;
    this.appModeButtonSelect = appModeButtonSelect;
    this.appModeCardView = appModeCardView;
    this.appModeDescriptionCardView = appModeDescriptionCardView;
    this.appModeMoreScreenDescription = appModeMoreScreenDescription;
    this.appModeTitle = appModeTitle;
    this.appModeTitleCardView = appModeTitleCardView;
    this.closeButton = closeButton;
    this.dividerCardview = dividerCardview;
    this.fragmentToolbar = fragmentToolbar;
    this.helpButton = helpButton;
    this.regularModeImage = regularModeImage;
    this.regularModeLayout = regularModeLayout;
    this.regularModeRadioButton = regularModeRadioButton;
    this.regularModeText = regularModeText;
    this.simpleModeImage = simpleModeImage;
    this.simpleModeLayout = simpleModeLayout;
    this.simpleModeRadioButton = simpleModeRadioButton;
    this.simpleModeText = simpleModeText;
    this.topBarLayout = topBarLayout;
  }

  /**
   * Implementations store the model, observe it and schedule a rebind. Null is accepted, and the
   * next binding pass then leaves every click listener unset.
   */
  public abstract void setViewModel(@Nullable AppModeViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null if none has been set yet.
   */
  @Nullable
  public AppModeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true the inflated tree is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static SelectAppModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form. Every inflate overload ends here or in the parentless variant below,
   * and both are keyed to R.layout.select_app_mode_fragment.
   */
  @NonNull
  @Deprecated
  public static SelectAppModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectAppModeFragmentBinding>inflateInternal(inflater, R.layout.select_app_mode_fragment, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: passes a null root and attachToRoot false, so the returned view is not
   * attached anywhere.
   */
  @NonNull
  public static SelectAppModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectAppModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectAppModeFragmentBinding>inflateInternal(inflater, R.layout.select_app_mode_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from select_app_mode_fragment, using the default component.
   */
  @NonNull
  public static SelectAppModeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind result is cast to this type, which relies on view coming from
   * select_app_mode_fragment.
   */
  @NonNull
  @Deprecated
  public static SelectAppModeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectAppModeFragmentBinding)bind(component, view, R.layout.select_app_mode_fragment);
  }
}
