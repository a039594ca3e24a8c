/*
 * Dagger members injector that sets a LocationErrorFragment's locationViewModel from a
 * PairingLocationViewModel provider. injectMembers asks the provider once per call and writes the
 * result straight into the field through the static helper.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.error;

import com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationErrorFragment_MembersInjector implements MembersInjector<LocationErrorFragment> {
  private final Provider<PairingLocationViewModel> locationViewModelProvider;

  public LocationErrorFragment_MembersInjector(
      Provider<PairingLocationViewModel> locationViewModelProvider) {
    this.locationViewModelProvider = locationViewModelProvider;
  }

  public static MembersInjector<LocationErrorFragment> create(
      Provider<PairingLocationViewModel> locationViewModelProvider) {
    return new LocationErrorFragment_MembersInjector(locationViewModelProvider);
  }

  @Override
  public void injectMembers(LocationErrorFragment instance) {
    injectLocationViewModel(instance, locationViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.location.error.LocationErrorFragment.locationViewModel")
  public static void injectLocationViewModel(LocationErrorFragment instance,
      PairingLocationViewModel locationViewModel) {
    // A direct field write, so locationViewModel must stay non-private and reachable from this
    // package. Calling injectMembers again replaces the earlier value.
    instance.locationViewModel = locationViewModel;
  }
}
