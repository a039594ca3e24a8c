package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing;

import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.application.services.StartedServicesUseCase;
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Wires up PairingService. The field pairingServiceProvider supplies the
 * PairingWorkflowServiceAsync input, not a PairingService.
 */
public final class PairingService_Factory implements Factory<PairingService> {
  private final Provider<PairingWorkflowServiceAsync> pairingServiceProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<StartedServicesUseCase> startedServicesUseCaseProvider;

  public PairingService_Factory(Provider<PairingWorkflowServiceAsync> pairingServiceProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<StartedServicesUseCase> startedServicesUseCaseProvider) {
    this.pairingServiceProvider = pairingServiceProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.startedServicesUseCaseProvider = startedServicesUseCaseProvider;
  }

  /**
   * Each call resolves all three providers and returns a new PairingService. Both use-case
   * factories in this package take a PairingService, so they share one only if their provider is
   * scoped.
   */
  @Override
  public PairingService get() {
    return newInstance(pairingServiceProvider.get(), pairingManagerProvider.get(), startedServicesUseCaseProvider.get());
  }

  public static PairingService_Factory create(
      Provider<PairingWorkflowServiceAsync> pairingServiceProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<StartedServicesUseCase> startedServicesUseCaseProvider) {
    return new PairingService_Factory(pairingServiceProvider, pairingManagerProvider, startedServicesUseCaseProvider);
  }

  public static PairingService newInstance(PairingWorkflowServiceAsync pairingService,
      PairingManager pairingManager, StartedServicesUseCase startedServicesUseCase) {
    return new PairingService(pairingService, pairingManager, startedServicesUseCase);
  }
}
