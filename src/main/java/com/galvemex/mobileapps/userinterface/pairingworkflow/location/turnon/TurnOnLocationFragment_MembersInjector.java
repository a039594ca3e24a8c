/*
 * Fills the pairingLocationViewModel field of a TurnOnLocationFragment. The provider is captured
 * once when the injector is built. Each injectMembers call takes one value from it and hands that
 * value to the static setter. Callers that already hold a view model can call the setter directly
 * and skip the provider.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.turnon;

import com.galvemex.mobileapps.userinterface.pairingworkflow.location.PairingLocationViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TurnOnLocationFragment_MembersInjector implements MembersInjector<TurnOnLocationFragment> {
  private final Provider<PairingLocationViewModel> pairingLocationViewModelProvider;

  public TurnOnLocationFragment_MembersInjector(
      Provider<PairingLocationViewModel> pairingLocationViewModelProvider) {
    this.pairingLocationViewModelProvider = pairingLocationViewModelProvider;
  }

  public static MembersInjector<TurnOnLocationFragment> create(
      Provider<PairingLocationViewModel> pairingLocationViewModelProvider) {
    return new TurnOnLocationFragment_MembersInjector(pairingLocationViewModelProvider);
  }

  @Override
  public void injectMembers(TurnOnLocationFragment instance) {
    // The provider's get runs once per injection. Whether two fragments end up sharing one view
    // model therefore depends on how that provider is scoped.
    injectPairingLocationViewModel(instance, pairingLocationViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.pairingworkflow.location.turnon.TurnOnLocationFragment.pairingLocationViewModel")
  public static void injectPairingLocationViewModel(TurnOnLocationFragment instance,
      PairingLocationViewModel pairingLocationViewModel) {
    // This is a plain field write, so the field cannot be private in TurnOnLocationFragment, which
    // sits in this same package.
    instance.pairingLocationViewModel = pairingLocationViewModel;
  }
}
