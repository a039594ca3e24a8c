/*
 * Fills the injected fields of a pairing-completed fragment: injectMembers takes one instance from
 * each of the two providers held since construction and assigns them, the permission state
 * provider through the permission base class's injector and the view model through
 * injectPairingCompletedViewModel.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingCompletedFragment_MembersInjector implements MembersInjector<PairingCompletedFragment> {
  /**
   * Providers are stored, not resolved, so each injectMembers call asks them afresh for instances.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<PairingCompletedViewModel> pairingCompletedViewModelProvider;

  public PairingCompletedFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingCompletedViewModel> pairingCompletedViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.pairingCompletedViewModelProvider = pairingCompletedViewModelProvider;
  }

  public static MembersInjector<PairingCompletedFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingCompletedViewModel> pairingCompletedViewModelProvider) {
    return new PairingCompletedFragment_MembersInjector(permissionStateProvider, pairingCompletedViewModelProvider);
  }

  @Override
  public void injectMembers(PairingCompletedFragment instance) {
    // The base class field is set first, then the fragment's own view model field.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectPairingCompletedViewModel(instance, pairingCompletedViewModelProvider.get());
  }

  /**
   * Static so callers can set the field without an injector object; it writes the field directly,
   * so the fragment must keep it visible to this package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.PairingCompletedFragment.pairingCompletedViewModel")
  public static void injectPairingCompletedViewModel(PairingCompletedFragment instance,
      PairingCompletedViewModel pairingCompletedViewModel) {
    instance.pairingCompletedViewModel = pairingCompletedViewModel;
  }
}
