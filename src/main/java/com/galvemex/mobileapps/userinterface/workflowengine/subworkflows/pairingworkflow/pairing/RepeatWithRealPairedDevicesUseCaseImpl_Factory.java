package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Same shape as FlowWithRealPairedDevicesUseCaseImpl_Factory. Its only input is a PairingService,
 * held in a field named pairingWorkflowServiceProvider.
 */
public final class RepeatWithRealPairedDevicesUseCaseImpl_Factory implements Factory<RepeatWithRealPairedDevicesUseCaseImpl> {
  private final Provider<PairingService> pairingWorkflowServiceProvider;

  public RepeatWithRealPairedDevicesUseCaseImpl_Factory(
      Provider<PairingService> pairingWorkflowServiceProvider) {
    this.pairingWorkflowServiceProvider = pairingWorkflowServiceProvider;
  }

  /**
   * Builds a new use case per call, with whatever PairingService the provider returns at that
   * moment.
   */
  @Override
  public RepeatWithRealPairedDevicesUseCaseImpl get() {
    return newInstance(pairingWorkflowServiceProvider.get());
  }

  public static RepeatWithRealPairedDevicesUseCaseImpl_Factory create(
      Provider<PairingService> pairingWorkflowServiceProvider) {
    return new RepeatWithRealPairedDevicesUseCaseImpl_Factory(pairingWorkflowServiceProvider);
  }

  public static RepeatWithRealPairedDevicesUseCaseImpl newInstance(
      PairingService pairingWorkflowService) {
    return new RepeatWithRealPairedDevicesUseCaseImpl(pairingWorkflowService);
  }
}
