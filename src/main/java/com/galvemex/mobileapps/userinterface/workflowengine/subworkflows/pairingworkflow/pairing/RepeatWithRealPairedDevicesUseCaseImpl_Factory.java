/*
 * Supplies RepeatWithRealPairedDevicesUseCaseImpl objects, resolving the stored provider on each
 * get() and forwarding the result through newInstance to the use case constructor.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Same shape as FlowWithRealPairedDevicesUseCaseImpl_Factory. Its only input is a PairingService,
 * held in a field named pairingServiceProvider.
 */
public final class RepeatWithRealPairedDevicesUseCaseImpl_Factory implements Factory<RepeatWithRealPairedDevicesUseCaseImpl> {
  private final Provider<PairingService> pairingServiceProvider;

  public RepeatWithRealPairedDevicesUseCaseImpl_Factory(
      Provider<PairingService> pairingServiceProvider) {
    this.pairingServiceProvider = pairingServiceProvider;
  }

  @Override
  public RepeatWithRealPairedDevicesUseCaseImpl get() {
    // A new use case is created on every call. It receives whatever PairingService the provider
    // returns at that moment, which may differ between calls if the binding does not cache it.
    return newInstance(pairingServiceProvider.get());
  }

  public static RepeatWithRealPairedDevicesUseCaseImpl_Factory create(
      Provider<PairingService> pairingServiceProvider) {
    return new RepeatWithRealPairedDevicesUseCaseImpl_Factory(pairingServiceProvider);
  }

  public static RepeatWithRealPairedDevicesUseCaseImpl newInstance(
      PairingService pairingService) {
    // Lets callers pass an already-built PairingService directly. No provider is involved, and the
    // value goes unchanged to the constructor.
    return new RepeatWithRealPairedDevicesUseCaseImpl(pairingService);
  }
}
