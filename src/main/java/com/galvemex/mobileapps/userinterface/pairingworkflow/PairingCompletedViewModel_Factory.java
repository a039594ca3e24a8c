/*
 * Produces pairing-completed view models: get() resolves a pairing workflow manager and a
 * background service manager from the stored providers and passes them to newInstance, which calls
 * the view model's constructor.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairingCompletedViewModel_Factory implements Factory<PairingCompletedViewModel> {
  /**
   * Stored unresolved; neither manager is requested until get() runs.
   */
  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  private final Provider<BackgroundServiceManager> backgroundServiceManagerProvider;

  public PairingCompletedViewModel_Factory(Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider) {
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
    this.backgroundServiceManagerProvider = backgroundServiceManagerProvider;
  }

  @Override
  public PairingCompletedViewModel get() {
    // Each call builds a new view model; nothing is cached here.
    return newInstance(pairingWorkflowManagerProvider.get(), backgroundServiceManagerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static PairingCompletedViewModel_Factory create(
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider) {
    return new PairingCompletedViewModel_Factory(pairingWorkflowManagerProvider, backgroundServiceManagerProvider);
  }

  /**
   * Builds a view model from ready dependencies, bypassing the providers.
   */
  public static PairingCompletedViewModel newInstance(PairingWorkflowManager pairingWorkflowManager,
      BackgroundServiceManager backgroundServiceManager) {
    return new PairingCompletedViewModel(pairingWorkflowManager, backgroundServiceManager);
  }
}
