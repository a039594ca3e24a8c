/*
 * Sets the injected fields of a pairing-connecting fragment: injectMembers draws a permission
 * state provider and a connecting view model from the providers passed to the constructor,
 * assigning the first via the permission base class's injector and the second via
 * injectPairingConnectingViewModel.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingConnectingFragment_MembersInjector implements MembersInjector<PairingConnectingFragment> {
  /**
   * Kept as providers so nothing is resolved until injectMembers runs, and each run asks again.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<PairingConnectingViewModel> pairingConnectingViewModelProvider;

  public PairingConnectingFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingConnectingViewModel> pairingConnectingViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.pairingConnectingViewModelProvider = pairingConnectingViewModelProvider;
  }

  public static MembersInjector<PairingConnectingFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingConnectingViewModel> pairingConnectingViewModelProvider) {
    return new PairingConnectingFragment_MembersInjector(permissionStateProvider, pairingConnectingViewModelProvider);
  }

  @Override
  public void injectMembers(PairingConnectingFragment instance) {
    // Base class field first, then the fragment's own field; both get() calls happen on every
    // injection.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectPairingConnectingViewModel(instance, pairingConnectingViewModelProvider.get());
  }

  /**
   * Static helper that assigns the field directly, so the fragment field must stay accessible from
   * this package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.PairingConnectingFragment.pairingConnectingViewModel")
  public static void injectPairingConnectingViewModel(PairingConnectingFragment instance,
      PairingConnectingViewModel pairingConnectingViewModel) {
    instance.pairingConnectingViewModel = pairingConnectingViewModel;
  }
}
