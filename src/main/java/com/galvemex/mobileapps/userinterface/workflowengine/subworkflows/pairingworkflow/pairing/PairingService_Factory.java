/*
 * Creates PairingService objects from three providers, resolved in the order pairing workflow
 * service, pairing manager, started-services use case. get() passes them to newInstance, which
 * calls the PairingService constructor, so each get() yields a new service.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing;

import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.application.services.StartedServicesUseCase;
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Wires up PairingService. The field pairingWorkflowServiceAsyncProvider supplies the
 * PairingWorkflowServiceAsync input.
 */
public final class PairingService_Factory implements Factory<PairingService> {
  private final Provider<PairingWorkflowServiceAsync> pairingWorkflowServiceAsyncProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<StartedServicesUseCase> startedServicesUseCaseProvider;

  public PairingService_Factory(Provider<PairingWorkflowServiceAsync> pairingWorkflowServiceAsyncProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<StartedServicesUseCase> startedServicesUseCaseProvider) {
    // The providers are kept unresolved, and nothing is fetched until get(), so building the
    // factory does not touch the three dependencies.
    this.pairingWorkflowServiceAsyncProvider = pairingWorkflowServiceAsyncProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.startedServicesUseCaseProvider = startedServicesUseCaseProvider;
  }

  @Override
  public PairingService get() {
    // A new PairingService is returned here each time. The two paired-device use case factories
    // therefore share one service only if the binding that feeds them caches it.
    return newInstance(pairingWorkflowServiceAsyncProvider.get(), pairingManagerProvider.get(), startedServicesUseCaseProvider.get());
  }

  public static PairingService_Factory create(
      Provider<PairingWorkflowServiceAsync> pairingWorkflowServiceAsyncProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<StartedServicesUseCase> startedServicesUseCaseProvider) {
    // Static alternative to the constructor, with identical argument order.
    return new PairingService_Factory(pairingWorkflowServiceAsyncProvider, pairingManagerProvider, startedServicesUseCaseProvider);
  }

  public static PairingService newInstance(PairingWorkflowServiceAsync pairingWorkflowServiceAsync,
      PairingManager pairingManager, StartedServicesUseCase startedServicesUseCase) {
    // Takes resolved values, so a PairingService can be built without providers; the arguments map
    // positionally onto its constructor.
    return new PairingService(pairingWorkflowServiceAsync, pairingManager, startedServicesUseCase);
  }
}
