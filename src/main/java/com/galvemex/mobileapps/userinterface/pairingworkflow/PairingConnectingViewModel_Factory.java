/*
 * Produces pairing-connecting view models from five dependencies: a pairing workflow manager, an
 * activity manager, a translation manager, an analytics dispatcher and a platform logger. The
 * constructor stores one provider per dependency; get() resolves them all and passes the results
 * to newInstance, which calls the view model's constructor. create is the static way to build the
 * factory from the same five providers.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher;
import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairingConnectingViewModel_Factory implements Factory<PairingConnectingViewModel> {
  /**
   * Providers are held unresolved, so no dependency is created when the factory is.
   */
  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  public PairingConnectingViewModel_Factory(Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.analyticsDispatcherProvider = analyticsDispatcherProvider;
    this.platformLoggerProvider = platformLoggerProvider;
  }

  @Override
  public PairingConnectingViewModel get() {
    // All five providers are queried on every call, in the constructor's parameter order, and a
    // new view model is returned each time without caching.
    return newInstance(pairingWorkflowManagerProvider.get(), activityManagerProvider.get(), translationManagerProvider.get(), analyticsDispatcherProvider.get(), platformLoggerProvider.get());
  }

  /**
   * Static counterpart of the constructor; the provider order must match it.
   */
  public static PairingConnectingViewModel_Factory create(
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<AnalyticsDispatcher> analyticsDispatcherProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    return new PairingConnectingViewModel_Factory(pairingWorkflowManagerProvider, activityManagerProvider, translationManagerProvider, analyticsDispatcherProvider, platformLoggerProvider);
  }

  /**
   * Builds a view model directly from resolved dependencies, in the same order get() supplies
   * them.
   */
  public static PairingConnectingViewModel newInstance(
      PairingWorkflowManager pairingWorkflowManager, ActivityManager activityManager,
      TranslationManager translationManager, AnalyticsDispatcher analyticsDispatcher,
      PlatformLogger platformLogger) {
    return new PairingConnectingViewModel(pairingWorkflowManager, activityManager, translationManager, analyticsDispatcher, platformLogger);
  }
}
