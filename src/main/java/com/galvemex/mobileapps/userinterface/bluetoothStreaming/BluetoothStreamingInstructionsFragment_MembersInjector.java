package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BluetoothStreamingInstructionsFragment_MembersInjector implements MembersInjector<BluetoothStreamingInstructionsFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Despite its name, this provider yields BluetoothStreamingInstructionsViewModel, not the Info
   * view model.
   */
  private final Provider<BluetoothStreamingInstructionsViewModel> bluetoothStreamingInfoViewModelProvider;

  public BluetoothStreamingInstructionsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingInstructionsViewModel> bluetoothStreamingInfoViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.bluetoothStreamingInfoViewModelProvider = bluetoothStreamingInfoViewModelProvider;
  }

  public static MembersInjector<BluetoothStreamingInstructionsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingInstructionsViewModel> bluetoothStreamingInfoViewModelProvider) {
    return new BluetoothStreamingInstructionsFragment_MembersInjector(permissionStateProvider, bluetoothStreamingInfoViewModelProvider);
  }

  @Override
  public void injectMembers(BluetoothStreamingInstructionsFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    // The base-class permission provider is set first, then the view model. Each call resolves
    // both providers again.
    injectBluetoothStreamingInfoViewModel(instance, bluetoothStreamingInfoViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingInstructionsFragment.bluetoothStreamingInfoViewModel")
  public static void injectBluetoothStreamingInfoViewModel(
      BluetoothStreamingInstructionsFragment instance,
      BluetoothStreamingInstructionsViewModel bluetoothStreamingInfoViewModel) {
    // The fragment's field named bluetoothStreamingInfoViewModel holds the instructions view
    // model. It must be non-private for this write.
    instance.bluetoothStreamingInfoViewModel = bluetoothStreamingInfoViewModel;
  }
}
