/*
 * Fills the injected fields of a pairing-introduction fragment: injectMembers gets a permission
 * state provider and an introduction view model from the providers stored by the constructor, the
 * first assigned via the permission base class's injector and the second via
 * injectPairingIntroductionViewModel.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PairingIntroductionFragment_MembersInjector implements MembersInjector<PairingIntroductionFragment> {
  /**
   * Held as providers, so each injectMembers call asks them again for the instances to assign.
   */
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<PairingIntroductionViewModel> pairingIntroductionViewModelProvider;

  public PairingIntroductionFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingIntroductionViewModel> pairingIntroductionViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.pairingIntroductionViewModelProvider = pairingIntroductionViewModelProvider;
  }

  public static MembersInjector<PairingIntroductionFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PairingIntroductionViewModel> pairingIntroductionViewModelProvider) {
    return new PairingIntroductionFragment_MembersInjector(permissionStateProvider, pairingIntroductionViewModelProvider);
  }

  @Override
  public void injectMembers(PairingIntroductionFragment instance) {
    // The permission field in the base class is set before the fragment's own view model field.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectPairingIntroductionViewModel(instance, pairingIntroductionViewModelProvider.get());
  }

  /**
   * Static so the field can be set without building an injector; it assigns the field directly, so
   * the fragment must keep it visible to this package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.PairingIntroductionFragment.pairingIntroductionViewModel")
  public static void injectPairingIntroductionViewModel(PairingIntroductionFragment instance,
      PairingIntroductionViewModel pairingIntroductionViewModel) {
    instance.pairingIntroductionViewModel = pairingIntroductionViewModel;
  }
}
