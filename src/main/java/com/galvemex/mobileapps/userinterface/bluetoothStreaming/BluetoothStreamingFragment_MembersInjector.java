/*
 * Fills the two injected fields of a BluetoothStreamingFragment: the permission state provider it
 * inherits from the permission fragment base, and its own streaming view model. The constructor
 * and create only store the two providers. Neither provider is asked for a value until
 * injectMembers runs, and each call asks both again.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BluetoothStreamingFragment_MembersInjector implements MembersInjector<BluetoothStreamingFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<BluetoothStreamingViewModel> bluetoothStreamingViewModelProvider;

  public BluetoothStreamingFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingViewModel> bluetoothStreamingViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.bluetoothStreamingViewModelProvider = bluetoothStreamingViewModelProvider;
  }

  public static MembersInjector<BluetoothStreamingFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingViewModel> bluetoothStreamingViewModelProvider) {
    return new BluetoothStreamingFragment_MembersInjector(permissionStateProvider, bluetoothStreamingViewModelProvider);
  }

  @Override
  public void injectMembers(BluetoothStreamingFragment instance) {
    // The inherited field is set through the base class's static injector, before the fragment's
    // own field. Each field takes whatever its provider returns at the moment of this call.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectBluetoothStreamingViewModel(instance, bluetoothStreamingViewModelProvider.get());
  }

  /**
   * Being static, this can set the view model field without an injector instance. The annotation
   * records the exact field it writes.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingFragment.bluetoothStreamingViewModel")
  public static void injectBluetoothStreamingViewModel(BluetoothStreamingFragment instance,
      BluetoothStreamingViewModel bluetoothStreamingViewModel) {
    instance.bluetoothStreamingViewModel = bluetoothStreamingViewModel;
  }
}
