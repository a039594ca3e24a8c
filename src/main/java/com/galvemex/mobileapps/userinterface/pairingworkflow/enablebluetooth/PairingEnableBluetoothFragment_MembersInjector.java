/*
 * Dagger members injector that fills a PairingEnableBluetoothFragment's injectable fields from two
 * providers. injectMembers first sets the permission state provider through
 * PermissionFragmentBase_MembersInjector, then sets the view model through the static helper here.
 * Each call pulls one value from each provider, so whether instances are shared is decided by the
 * bindings, not by this class.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PairingEnableBluetoothFragment_MembersInjector implements MembersInjector<PairingEnableBluetoothFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<PairingEnableBluetoothViewModel> pairingEnableBluetoothViewModelProvider;

  public PairingEnableBluetoothFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingEnableBluetoothViewModel> pairingEnableBluetoothViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.pairingEnableBluetoothViewModelProvider = pairingEnableBluetoothViewModelProvider;
  }

  // Equivalent to the constructor; it only stores the providers and calls neither of them.
  public static MembersInjector<PairingEnableBluetoothFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingEnableBluetoothViewModel> pairingEnableBluetoothViewModelProvider) {
    return new PairingEnableBluetoothFragment_MembersInjector(permissionStateProvider, pairingEnableBluetoothViewModelProvider);
  }

  @Override
  public void injectMembers(PairingEnableBluetoothFragment instance) {
    // Sets the inherited field before the fragment's own field, which keeps a base-then-subclass
    // order.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectPairingEnableBluetoothViewModel(instance, pairingEnableBluetoothViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth.PairingEnableBluetoothFragment.pairingEnableBluetoothViewModel")
  public static void injectPairingEnableBluetoothViewModel(
      PairingEnableBluetoothFragment instance,
      PairingEnableBluetoothViewModel pairingEnableBluetoothViewModel) {
    // Writes the field directly, so the field must not be private; a later injection replaces the
    // value.
    instance.pairingEnableBluetoothViewModel = pairingEnableBluetoothViewModel;
  }
}
