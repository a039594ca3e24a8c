/*
 * Fills the two injected fields of a BluetoothStreamingInfoFragment: the permission state provider
 * inherited from the permission fragment base, and the fragment's info view model. Providers are
 * stored at construction and left untouched until injectMembers. That method asks each provider
 * once per call and writes the results straight into the instance.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BluetoothStreamingInfoFragment_MembersInjector implements MembersInjector<BluetoothStreamingInfoFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<BluetoothStreamingInfoViewModel> bluetoothStreamingInfoViewModelProvider;

  public BluetoothStreamingInfoFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingInfoViewModel> bluetoothStreamingInfoViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.bluetoothStreamingInfoViewModelProvider = bluetoothStreamingInfoViewModelProvider;
  }

  public static MembersInjector<BluetoothStreamingInfoFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingInfoViewModel> bluetoothStreamingInfoViewModelProvider) {
    return new BluetoothStreamingInfoFragment_MembersInjector(permissionStateProvider, bluetoothStreamingInfoViewModelProvider);
  }

  @Override
  public void injectMembers(BluetoothStreamingInfoFragment instance) {
    // The base class field goes first, through its own static injector, then the subclass field.
    // If injectMembers is called again, both providers are asked again and both fields are
    // overwritten.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectBluetoothStreamingInfoViewModel(instance, bluetoothStreamingInfoViewModelProvider.get());
  }

  /**
   * Other callers can use this static method to set only the view model field. The annotation
   * names the field this method writes.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingInfoFragment.bluetoothStreamingInfoViewModel")
  public static void injectBluetoothStreamingInfoViewModel(BluetoothStreamingInfoFragment instance,
      BluetoothStreamingInfoViewModel bluetoothStreamingInfoViewModel) {
    instance.bluetoothStreamingInfoViewModel = bluetoothStreamingInfoViewModel;
  }
}
