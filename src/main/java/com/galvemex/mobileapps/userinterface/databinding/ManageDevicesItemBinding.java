/*
 * Gives typed access to the image and name views of one manage_devices_item row and holds the
 * ManageDevicesItem shown in that row. A row is created with inflate, or wrapped around an
 * existing row view with bind. It is then given its item through the abstract setDeviceItem and
 * can be read back with getDeviceItem.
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

public abstract class ManageDevicesItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView manageDevicesItemImage;

  @NonNull
  public final android.widget.TextView manageDevicesItemName;

  @Bindable
  protected com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesItem mDeviceItem;

  protected ManageDevicesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView manageDevicesItemImage,
      android.widget.TextView manageDevicesItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageDevicesItemImage = manageDevicesItemImage;
    this.manageDevicesItemName = manageDevicesItemName;
  }

  /**
   * The subclass decides how the item reaches the two views.
   */
  public abstract void setDeviceItem(@Nullable com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesItem deviceItem);

  @Nullable
  public com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices.ManageDevicesItem getDeviceItem() {
    return mDeviceItem;
  }

  @NonNull
  public static ManageDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root right away; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ManageDevicesItemBinding>inflateInternal(inflater, R.layout.manage_devices_item, root, attachToRoot, component);
  }

  @NonNull
  public static ManageDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row without parent layout parameters.
    return ViewDataBinding.<ManageDevicesItemBinding>inflateInternal(inflater, R.layout.manage_devices_item, null, false, component);
  }

  public static ManageDevicesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageDevicesItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from manage_devices_item.
    return (ManageDevicesItemBinding)bind(component, view, R.layout.manage_devices_item);
  }
}
