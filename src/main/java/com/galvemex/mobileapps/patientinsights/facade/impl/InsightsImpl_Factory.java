/*
 * Creates InsightsImpl objects for the dependency graph from ten providers covering configuration,
 * status checking, ratings, hashing, the insights API, local storage, histories, rendezvous ids
 * and pairing. create and the public constructor only store the providers. get resolves all ten at
 * call time and forwards them through newInstance to the InsightsImpl constructor. Nothing is
 * cached here, so each get returns a fresh InsightsImpl; whether its dependencies are shared is up
 * to the scoping of each provider.
 */
package com.galvemex.mobileapps.patientinsights.facade.impl;

import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.patientinsights.InsightsConfig;
import com.galvemex.mobileapps.patientinsights.PatientRatingService;
import com.galvemex.mobileapps.patientinsights.impl.FittingIdentifierHashSource;
import com.galvemex.mobileapps.patientinsights.impl.GetRendezvousIdUseCase;
import com.galvemex.mobileapps.patientinsights.impl.InsightFeaturesLocalStore;
import com.galvemex.mobileapps.patientinsights.impl.InsightsDeactivationHistory;
import com.galvemex.mobileapps.patientinsights.impl.InsightsDotHistory;
import com.galvemex.mobileapps.patientinsights.impl.InsightsStatusChecker;
import com.galvemex.mobileapps.patientinsights.impl.PatientInsightsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds one final provider field per InsightsImpl constructor parameter, kept in the same order as
 * those parameters.
 */
public final class InsightsImpl_Factory implements Factory<InsightsImpl> {
  private final Provider<InsightsConfig> insightsConfigProvider;

  private final Provider<InsightsStatusChecker> insightsStatusCheckerProvider;

  private final Provider<PatientRatingService> patientRatingServiceProvider;

  /**
   * Its value is passed as the hashSource parameter of newInstance.
   */
  private final Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider;

  private final Provider<PatientInsightsApi> patientInsightsApiProvider;

  private final Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider;

  private final Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider;

  private final Provider<InsightsDotHistory> insightsDotHistoryProvider;

  private final Provider<GetRendezvousIdUseCase> getRendezvousIdUseCaseProvider;

  /**
   * Its PairingManager value becomes the last InsightsImpl constructor argument.
   */
  private final Provider<PairingManager> realPairingManagerProvider;

  /**
   * Takes the providers in constructor-parameter order. No provider is invoked here, so building
   * the factory does only field assignments.
   */
  public InsightsImpl_Factory(
      Provider<InsightsConfig> insightsConfigProvider,
      Provider<InsightsStatusChecker> insightsStatusCheckerProvider,
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      Provider<PatientInsightsApi> patientInsightsApiProvider,
      Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider,
      Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      Provider<InsightsDotHistory> insightsDotHistoryProvider,
      Provider<GetRendezvousIdUseCase> getRendezvousIdUseCaseProvider,
      Provider<PairingManager> realPairingManagerProvider) {
    this.insightsConfigProvider = insightsConfigProvider;
    this.insightsStatusCheckerProvider = insightsStatusCheckerProvider;
    this.patientRatingServiceProvider = patientRatingServiceProvider;
    this.fittingIdentifierHashSourceProvider = fittingIdentifierHashSourceProvider;
    this.patientInsightsApiProvider = patientInsightsApiProvider;
    this.insightFeaturesLocalStoreProvider = insightFeaturesLocalStoreProvider;
    this.insightsDeactivationHistoryProvider = insightsDeactivationHistoryProvider;
    this.insightsDotHistoryProvider = insightsDotHistoryProvider;
    this.getRendezvousIdUseCaseProvider = getRendezvousIdUseCaseProvider;
    this.realPairingManagerProvider = realPairingManagerProvider;
  }

  /**
   * Each call invokes every provider's get once, from first to last, then constructs a new
   * InsightsImpl.
   */
  @Override
  public InsightsImpl get() {
    // If any provider throws, no InsightsImpl is built and the exception reaches the caller;
    // providers earlier in the list have already been called by then, so their side effects
    // remain.
    return newInstance(
        insightsConfigProvider.get(),
        insightsStatusCheckerProvider.get(),
        patientRatingServiceProvider.get(),
        fittingIdentifierHashSourceProvider.get(),
        patientInsightsApiProvider.get(),
        insightFeaturesLocalStoreProvider.get(),
        insightsDeactivationHistoryProvider.get(),
        insightsDotHistoryProvider.get(),
        getRendezvousIdUseCaseProvider.get(),
        realPairingManagerProvider.get());
  }

  /**
   * Returns a new factory around the given providers; it is equivalent to the public constructor
   * and stores nothing more.
   */
  public static InsightsImpl_Factory create(
      Provider<InsightsConfig> insightsConfigProvider,
      Provider<InsightsStatusChecker> insightsStatusCheckerProvider,
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      Provider<PatientInsightsApi> patientInsightsApiProvider,
      Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider,
      Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      Provider<InsightsDotHistory> insightsDotHistoryProvider,
      Provider<GetRendezvousIdUseCase> getRendezvousIdUseCaseProvider,
      Provider<PairingManager> realPairingManagerProvider) {
    return new InsightsImpl_Factory(
        insightsConfigProvider,
        insightsStatusCheckerProvider,
        patientRatingServiceProvider,
        fittingIdentifierHashSourceProvider,
        patientInsightsApiProvider,
        insightFeaturesLocalStoreProvider,
        insightsDeactivationHistoryProvider,
        insightsDotHistoryProvider,
        getRendezvousIdUseCaseProvider,
        realPairingManagerProvider);
  }

  /** Proxies the {@link InsightsImpl} constructor. */
  public static InsightsImpl newInstance(
      InsightsConfig insightsConfig,
      InsightsStatusChecker insightsStatusChecker,
      PatientRatingService patientRatingService,
      FittingIdentifierHashSource hashSource,
      PatientInsightsApi patientInsightsApi,
      InsightFeaturesLocalStore insightFeaturesLocalStore,
      InsightsDeactivationHistory insightsDeactivationHistory,
      InsightsDotHistory insightsDotHistory,
      GetRendezvousIdUseCase getRendezvousIdUseCase,
      PairingManager pairingManager) {
    // Arguments are forwarded by position. A swapped pair compiles only if the two types are
    // assignable to each other; otherwise reordering the parameters without the call fails at
    // compile time.
    return new InsightsImpl(
        insightsConfig,
        insightsStatusChecker,
        patientRatingService,
        hashSource,
        patientInsightsApi,
        insightFeaturesLocalStore,
        insightsDeactivationHistory,
        insightsDotHistory,
        getRendezvousIdUseCase,
        pairingManager);
  }
}
