/*
 * Abstract binding for the rating deactivation dialog layout. It exposes the cancel and confirm
 * buttons, the code input and the error text as final fields, and holds a bindable
 * RatingDeactivationDialogViewModel. Static inflate and bind factories create instances. The
 * variants without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which hand ratingdeactivation_dialogfragment to ViewDataBinding. The
 * subclass that comes back must implement setViewModel.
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

public abstract class RatingdeactivationDialogfragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button myratingdeactivationCancelButton;

  @NonNull
  public final android.widget.EditText myratingdeactivationCodeEdittext;

  @NonNull
  public final android.widget.Button myratingdeactivationConfirmButton;

  @NonNull
  public final android.widget.TextView myratingdeactivationErrorText;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.settings.patientratings.RatingDeactivationDialogViewModel mViewModel;

  /**
   * The subclass passes the four views from its mapped binding slots. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass tracks.
   */
  protected RatingdeactivationDialogfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button myratingdeactivationCancelButton,
      android.widget.EditText myratingdeactivationCodeEdittext,
      android.widget.Button myratingdeactivationConfirmButton,
      android.widget.TextView myratingdeactivationErrorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myratingdeactivationCancelButton = myratingdeactivationCancelButton;
    this.myratingdeactivationCodeEdittext = myratingdeactivationCodeEdittext;
    this.myratingdeactivationConfirmButton = myratingdeactivationConfirmButton;
    this.myratingdeactivationErrorText = myratingdeactivationErrorText;
  }

  /**
   * Abstract here, so how the model is observed and bound is left to the subclass.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.settings.patientratings.RatingDeactivationDialogViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.settings.patientratings.RatingDeactivationDialogViewModel getViewModel() {
    // Returns whatever the subclass last stored, possibly null.
    return mViewModel;
  }

  @NonNull
  public static RatingdeactivationDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the dialog's view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingdeactivationDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ratingdeactivation_dialogfragment and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.<RatingdeactivationDialogfragmentBinding>inflateInternal(inflater, R.layout.ratingdeactivation_dialogfragment, root, attachToRoot, component);
  }

  @NonNull
  public static RatingdeactivationDialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingdeactivationDialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RatingdeactivationDialogfragmentBinding>inflateInternal(inflater, R.layout.ratingdeactivation_dialogfragment, null, false, component);
  }

  public static RatingdeactivationDialogfragmentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingdeactivationDialogfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views of ratingdeactivation_dialogfragment, because bind picks the
    // binding class by layout id.
    return (RatingdeactivationDialogfragmentBinding)bind(component, view, R.layout.ratingdeactivation_dialogfragment);
  }
}
