/*
 * Builds FlowWithRealPairedDevicesUseCaseImpl objects whose only dependency is a PairingService,
 * resolved from the stored provider at each get() and passed on through newInstance.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlowWithRealPairedDevicesUseCaseImpl_Factory implements Factory<FlowWithRealPairedDevicesUseCaseImpl> {
  private final Provider<PairingService> pairingServiceProvider;

  public FlowWithRealPairedDevicesUseCaseImpl_Factory(
      Provider<PairingService> pairingServiceProvider) {
    this.pairingServiceProvider = pairingServiceProvider;
  }

  @Override
  public FlowWithRealPairedDevicesUseCaseImpl get() {
    // Every call creates a new use case. The provider decides whether its PairingService is
    // shared, and PairingService_Factory itself returns a new service per get().
    return newInstance(pairingServiceProvider.get());
  }

  public static FlowWithRealPairedDevicesUseCaseImpl_Factory create(
      Provider<PairingService> pairingServiceProvider) {
    return new FlowWithRealPairedDevicesUseCaseImpl_Factory(pairingServiceProvider);
  }

  public static FlowWithRealPairedDevicesUseCaseImpl newInstance(
      PairingService pairingService) {
    return new FlowWithRealPairedDevicesUseCaseImpl(pairingService);
  }
}
