/*
 * Fills the two injected fields of a BluetoothStreamingInstructionsFragment: the permission state
 * provider from the permission fragment base, and the instructions view model. The providers are
 * kept from construction. They are asked for values only inside injectMembers, once per call. The
 * static field setter lets the view model be set on its own, for example by code that already
 * holds one.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BluetoothStreamingInstructionsFragment_MembersInjector implements MembersInjector<BluetoothStreamingInstructionsFragment> {
  /**
   * Holds the inherited permission dependency. Its value is written through the permission base
   * class's injector, not by this class directly.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<BluetoothStreamingInstructionsViewModel> bluetoothStreamingInstructionsViewModelProvider;

  public BluetoothStreamingInstructionsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingInstructionsViewModel> bluetoothStreamingInstructionsViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.bluetoothStreamingInstructionsViewModelProvider = bluetoothStreamingInstructionsViewModelProvider;
  }

  public static MembersInjector<BluetoothStreamingInstructionsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<BluetoothStreamingInstructionsViewModel> bluetoothStreamingInstructionsViewModelProvider) {
    return new BluetoothStreamingInstructionsFragment_MembersInjector(permissionStateProvider, bluetoothStreamingInstructionsViewModelProvider);
  }

  @Override
  public void injectMembers(BluetoothStreamingInstructionsFragment instance) {
    // The base class field is set before the fragment's own field. Each call fetches fresh values
    // from both providers and overwrites whatever the fields held before.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectBluetoothStreamingInstructionsViewModel(instance, bluetoothStreamingInstructionsViewModelProvider.get());
  }

  /**
   * The annotation records the exact field this static method writes. Callers need no injector
   * instance to use it.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.bluetoothStreaming.BluetoothStreamingInstructionsFragment.bluetoothStreamingInstructionsViewModel")
  public static void injectBluetoothStreamingInstructionsViewModel(
      BluetoothStreamingInstructionsFragment instance,
      BluetoothStreamingInstructionsViewModel bluetoothStreamingInstructionsViewModel) {
    // The fragment's field must be non-private for this write.
    instance.bluetoothStreamingInstructionsViewModel = bluetoothStreamingInstructionsViewModel;
  }
}
