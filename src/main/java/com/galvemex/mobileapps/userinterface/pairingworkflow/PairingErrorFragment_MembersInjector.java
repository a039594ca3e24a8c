/*
 * Assigns the injected fields of a pairing-error fragment: injectMembers takes a permission state
 * provider and an error view model from the two stored providers, passing the first to the
 * permission base class's injector and setting the second via injectPairingErrorViewModel.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingErrorFragment_MembersInjector implements MembersInjector<PairingErrorFragment> {
  /**
   * Providers are resolved on every injectMembers call, not at construction.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<PairingErrorViewModel> pairingErrorViewModelProvider;

  public PairingErrorFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingErrorViewModel> pairingErrorViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.pairingErrorViewModelProvider = pairingErrorViewModelProvider;
  }

  public static MembersInjector<PairingErrorFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingErrorViewModel> pairingErrorViewModelProvider) {
    return new PairingErrorFragment_MembersInjector(permissionStateProvider, pairingErrorViewModelProvider);
  }

  @Override
  public void injectMembers(PairingErrorFragment instance) {
    // Base class field first, then the fragment's own field.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectPairingErrorViewModel(instance, pairingErrorViewModelProvider.get());
  }

  /**
   * Writes the field directly, so it must stay accessible from this package; static, so no
   * injector instance is needed.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.PairingErrorFragment.pairingErrorViewModel")
  public static void injectPairingErrorViewModel(PairingErrorFragment instance,
      PairingErrorViewModel pairingErrorViewModel) {
    instance.pairingErrorViewModel = pairingErrorViewModel;
  }
}
