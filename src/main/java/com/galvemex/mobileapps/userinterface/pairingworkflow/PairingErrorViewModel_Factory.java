/*
 * Produces pairing-error view models: get() resolves a pairing workflow manager, a platform logger
 * and a translation manager from the stored providers and passes them to newInstance, which calls
 * the view model's constructor. create builds the factory from the same three providers.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairingErrorViewModel_Factory implements Factory<PairingErrorViewModel> {
  /**
   * Held unresolved until get() runs.
   */
  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  public PairingErrorViewModel_Factory(Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<TranslationManager> translationManagerProvider) {
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  @Override
  public PairingErrorViewModel get() {
    // A new view model on each call, with the three dependencies resolved afresh each time.
    return newInstance(pairingWorkflowManagerProvider.get(), platformLoggerProvider.get(), translationManagerProvider.get());
  }

  /**
   * Static entry point mirroring the constructor's provider order.
   */
  public static PairingErrorViewModel_Factory create(
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<TranslationManager> translationManagerProvider) {
    return new PairingErrorViewModel_Factory(pairingWorkflowManagerProvider, platformLoggerProvider, translationManagerProvider);
  }

  /**
   * Builds a view model from already resolved dependencies, skipping the providers.
   */
  public static PairingErrorViewModel newInstance(PairingWorkflowManager pairingWorkflowManager,
      PlatformLogger platformLogger, TranslationManager translationManager) {
    return new PairingErrorViewModel(pairingWorkflowManager, platformLogger, translationManager);
  }
}
