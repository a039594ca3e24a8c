/*
 * Holds the typed reference to the layout's fragment container and the static factories that
 * inflate the hearingdevicestatus_container layout or bind a view already inflated from it. Every
 * overload without a component passes DataBindingUtil's default component to the matching
 * deprecated overload, which does the work through ViewDataBinding.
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

public abstract class HearingdevicestatusContainerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainerView;

  /**
   * The subclass passes its local field count and the container it looked up by id.
   */
  protected HearingdevicestatusContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static HearingdevicestatusContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HearingdevicestatusContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HearingdevicestatusContainerBinding>inflateInternal(inflater, R.layout.hearingdevicestatus_container, root, attachToRoot, component);
  }

  @NonNull
  public static HearingdevicestatusContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HearingdevicestatusContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach give a detached view with no parent layout parameters.
    return ViewDataBinding.<HearingdevicestatusContainerBinding>inflateInternal(inflater, R.layout.hearingdevicestatus_container, null, false, component);
  }

  public static HearingdevicestatusContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HearingdevicestatusContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for the view against this layout's resource id before the cast.
    return (HearingdevicestatusContainerBinding)bind(component, view, R.layout.hearingdevicestatus_container);
  }
}
