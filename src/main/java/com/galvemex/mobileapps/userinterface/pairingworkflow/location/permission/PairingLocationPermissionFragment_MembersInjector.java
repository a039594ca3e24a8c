/*
 * Dagger members injector for PairingLocationPermissionFragment that fills its locationViewModel
 * field with a value drawn from a PairingLocationViewModel provider on each injectMembers call. It
 * has the same shape as the injector for LocationErrorFragment, and both fragments receive the
 * same view model type.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.permission;

import com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PairingLocationPermissionFragment_MembersInjector implements MembersInjector<PairingLocationPermissionFragment> {
  private final Provider<PairingLocationViewModel> locationViewModelProvider;

  public PairingLocationPermissionFragment_MembersInjector(
      Provider<PairingLocationViewModel> locationViewModelProvider) {
    this.locationViewModelProvider = locationViewModelProvider;
  }

  public static MembersInjector<PairingLocationPermissionFragment> create(
      Provider<PairingLocationViewModel> locationViewModelProvider) {
    return new PairingLocationPermissionFragment_MembersInjector(locationViewModelProvider);
  }

  @Override
  public void injectMembers(PairingLocationPermissionFragment instance) {
    // The provider is not touched until this point, so building the injector with create only
    // stores the reference and has no other effect.
    injectLocationViewModel(instance, locationViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.location.permission.PairingLocationPermissionFragment.locationViewModel")
  public static void injectLocationViewModel(PairingLocationPermissionFragment instance,
      PairingLocationViewModel locationViewModel) {
    instance.locationViewModel = locationViewModel;
  }
}
