/*
 * Abstract binding for the find_my_hearing_aids_fragment layout that exposes its OsmMapView as
 * map. Every inflate overload loads that one layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view that is already inflated. The forms without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.galvemex.hdfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvemex.hdfinder.R;
import com.galvemex.hdfinder.ui.map.OsmMapView;

public abstract class FindMyHearingAidsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final OsmMapView map;

  /**
   * The subclass finds the map view in the inflated hierarchy and passes it here, where it is
   * stored once.
   */
  protected FindMyHearingAidsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OsmMapView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.map = map;
  }

  @NonNull
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root, which may be null.
    return ViewDataBinding.<FindMyHearingAidsFragmentBinding>inflateInternal(inflater, R.layout.find_my_hearing_aids_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FindMyHearingAidsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is not attached to any parent.
    return ViewDataBinding.<FindMyHearingAidsFragmentBinding>inflateInternal(inflater, R.layout.find_my_hearing_aids_fragment, null, false, component);
  }

  public static FindMyHearingAidsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FindMyHearingAidsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the tag that DataBinderMapperImpl.getDataBinder checks for this layout;
    // a missing or different tag makes that method throw.
    return (FindMyHearingAidsFragmentBinding)bind(component, view, R.layout.find_my_hearing_aids_fragment);
  }
}
