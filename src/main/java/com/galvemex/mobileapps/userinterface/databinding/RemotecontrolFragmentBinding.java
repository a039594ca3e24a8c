/*
 * Abstract binding for the remote control layout, exposing one FrameLayout container as a final
 * field. Instances come from static inflate and bind factories. The variants without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand
 * remotecontrol_fragment to ViewDataBinding. No bindable variable is declared.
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

public abstract class RemotecontrolFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout volumecontrolFragmentcontainer;

  /**
   * The subclass passes the container from slot 1 of its mapped bindings and a local field count
   * of 0.
   */
  protected RemotecontrolFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout volumecontrolFragmentcontainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.volumecontrolFragmentcontainer = volumecontrolFragmentcontainer;
  }

  @NonNull
  public static RemotecontrolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemotecontrolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemotecontrolFragmentBinding>inflateInternal(inflater, R.layout.remotecontrol_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RemotecontrolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemotecontrolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemotecontrolFragmentBinding>inflateInternal(inflater, R.layout.remotecontrol_fragment, null, false, component);
  }

  public static RemotecontrolFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemotecontrolFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views of remotecontrol_fragment, because bind picks the binding
    // class by layout id.
    return (RemotecontrolFragmentBinding)bind(component, view, R.layout.remotecontrol_fragment);
  }
}
