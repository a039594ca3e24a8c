/*
 * Gives typed, non-null access to the twelve id'd views of the location_fda_warning_fragment
 * layout and holds the screen's LocationFdaWarningViewModel. The static inflate methods build an
 * instance from that layout resource, and the bind methods build one from a root view that was
 * already inflated from it. setViewModel is abstract, so how the model is stored and pushed to the
 * views is left to a subclass. Callers first create the binding and then hand it the model, which
 * getViewModel returns afterwards.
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

public abstract class LocationFdaWarningFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView locationFdaDescriptionTextview;

  @NonNull
  public final com.google.android.material.card.MaterialCardView locationFdaDialogCardView;

  @NonNull
  public final android.widget.ImageView locationFdaImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout locationFdaLiveUs;

  @NonNull
  public final com.google.android.material.card.MaterialCardView locationFdaLiveUsCardview;

  @NonNull
  public final android.widget.ImageButton locationFdaLiveUsIcon;

  @NonNull
  public final android.widget.TextView locationFdaLiveUsTextview;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout locationFdaNotLiveUs;

  @NonNull
  public final com.google.android.material.card.MaterialCardView locationFdaNotLiveUsCardview;

  @NonNull
  public final android.widget.ImageButton locationFdaNotLiveUsIcon;

  @NonNull
  public final android.widget.TextView locationFdaNotLiveUsTextview;

  @NonNull
  public final android.widget.TextView locationFdaTitleTextview;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel mViewModel;

  /**
   * Receives views already found in the inflated tree, in exactly this parameter order. The fields
   * are final, so each view reference is fixed here for the life of the binding.
   */
  protected LocationFdaWarningFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView locationFdaDescriptionTextview,
      com.google.android.material.card.MaterialCardView locationFdaDialogCardView,
      android.widget.ImageView locationFdaImage,
      androidx.constraintlayout.widget.ConstraintLayout locationFdaLiveUs,
      com.google.android.material.card.MaterialCardView locationFdaLiveUsCardview,
      android.widget.ImageButton locationFdaLiveUsIcon,
      android.widget.TextView locationFdaLiveUsTextview,
      androidx.constraintlayout.widget.ConstraintLayout locationFdaNotLiveUs,
      com.google.android.material.card.MaterialCardView locationFdaNotLiveUsCardview,
      android.widget.ImageButton locationFdaNotLiveUsIcon,
      android.widget.TextView locationFdaNotLiveUsTextview,
      android.widget.TextView locationFdaTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationFdaDescriptionTextview = locationFdaDescriptionTextview;
    this.locationFdaDialogCardView = locationFdaDialogCardView;
    this.locationFdaImage = locationFdaImage;
    this.locationFdaLiveUs = locationFdaLiveUs;
    this.locationFdaLiveUsCardview = locationFdaLiveUsCardview;
    this.locationFdaLiveUsIcon = locationFdaLiveUsIcon;
    this.locationFdaLiveUsTextview = locationFdaLiveUsTextview;
    this.locationFdaNotLiveUs = locationFdaNotLiveUs;
    this.locationFdaNotLiveUsCardview = locationFdaNotLiveUsCardview;
    this.locationFdaNotLiveUsIcon = locationFdaNotLiveUsIcon;
    this.locationFdaNotLiveUsTextview = locationFdaNotLiveUsTextview;
    this.locationFdaTitleTextview = locationFdaTitleTextview;
  }

  /**
   * Left abstract: storing the model and refreshing the views is up to the subclass.
   */
  public abstract void setViewModel(@Nullable com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel viewModel);

  @Nullable
  public com.galvemex.mobileapps.userinterface.introduction.LocationFdaWarningViewModel getViewModel() {
    // Null until a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static LocationFdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent from DataBindingUtil, which is null
    // unless one was installed there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationFdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.location_fda_warning_fragment and returns its binding.
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<LocationFdaWarningFragmentBinding>inflateInternal(inflater, R.layout.location_fda_warning_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationFdaWarningFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LocationFdaWarningFragmentBinding>inflateInternal(inflater, R.layout.location_fda_warning_fragment, null, false, component);
  }

  /**
   * For a root view already inflated from location_fda_warning_fragment. The result is cast to
   * this type, so the view must come from this layout.
   */
  public static LocationFdaWarningFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFdaWarningFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LocationFdaWarningFragmentBinding)bind(component, view, R.layout.location_fda_warning_fragment);
  }
}
