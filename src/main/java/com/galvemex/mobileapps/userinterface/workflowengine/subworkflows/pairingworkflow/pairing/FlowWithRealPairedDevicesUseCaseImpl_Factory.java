package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The field is named pairingWorkflowServiceProvider, but it yields a PairingService, not a
 * PairingWorkflowServiceAsync.
 */
public final class FlowWithRealPairedDevicesUseCaseImpl_Factory implements Factory<FlowWithRealPairedDevicesUseCaseImpl> {
  private final Provider<PairingService> pairingWorkflowServiceProvider;

  public FlowWithRealPairedDevicesUseCaseImpl_Factory(
      Provider<PairingService> pairingWorkflowServiceProvider) {
    this.pairingWorkflowServiceProvider = pairingWorkflowServiceProvider;
  }

  /**
   * Builds a new use case on each call. Whether it shares a PairingService with other users
   * depends on that provider's scope.
   */
  @Override
  public FlowWithRealPairedDevicesUseCaseImpl get() {
    return newInstance(pairingWorkflowServiceProvider.get());
  }

  public static FlowWithRealPairedDevicesUseCaseImpl_Factory create(
      Provider<PairingService> pairingWorkflowServiceProvider) {
    return new FlowWithRealPairedDevicesUseCaseImpl_Factory(pairingWorkflowServiceProvider);
  }

  public static FlowWithRealPairedDevicesUseCaseImpl newInstance(
      PairingService pairingWorkflowService) {
    return new FlowWithRealPairedDevicesUseCaseImpl(pairingWorkflowService);
  }
}
