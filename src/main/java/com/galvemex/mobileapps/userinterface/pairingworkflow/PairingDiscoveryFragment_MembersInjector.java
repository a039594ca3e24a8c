/*
 * Assigns the injected fields of a pairing-discovery fragment: injectMembers obtains a permission
 * state provider and a discovery view model from the providers supplied at construction, setting
 * the first through the permission base class's injector and the second through
 * injectPairingDiscoveryViewModel.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingDiscoveryFragment_MembersInjector implements MembersInjector<PairingDiscoveryFragment> {
  /**
   * Stored as providers, so instances are requested on each injectMembers call rather than once.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<PairingDiscoveryViewModel> pairingDiscoveryViewModelProvider;

  public PairingDiscoveryFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingDiscoveryViewModel> pairingDiscoveryViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.pairingDiscoveryViewModelProvider = pairingDiscoveryViewModelProvider;
  }

  public static MembersInjector<PairingDiscoveryFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingDiscoveryViewModel> pairingDiscoveryViewModelProvider) {
    return new PairingDiscoveryFragment_MembersInjector(permissionStateProvider, pairingDiscoveryViewModelProvider);
  }

  @Override
  public void injectMembers(PairingDiscoveryFragment instance) {
    // Base class field is set before the fragment's own view model field.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectPairingDiscoveryViewModel(instance, pairingDiscoveryViewModelProvider.get());
  }

  /**
   * Static so the field can be set without an injector object; it writes the field directly, which
   * needs it visible to this package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.PairingDiscoveryFragment.pairingDiscoveryViewModel")
  public static void injectPairingDiscoveryViewModel(PairingDiscoveryFragment instance,
      PairingDiscoveryViewModel pairingDiscoveryViewModel) {
    instance.pairingDiscoveryViewModel = pairingDiscoveryViewModel;
  }
}
