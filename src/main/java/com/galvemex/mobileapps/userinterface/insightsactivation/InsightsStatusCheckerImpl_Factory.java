/*
 * Assembles InsightsStatusCheckerImpl objects for Dagger from five providers: hash source, rating
 * service, deactivation history, dot history and connection manager. The constructor or either
 * create overload stores the providers. get() pulls one value from each and hands them to
 * newInstance, which calls the InsightsStatusCheckerImpl constructor. Nothing is cached, so each
 * get() yields a new checker.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.patientinsights.PatientRatingService;
import com.galvemex.mobileapps.userinterface.common.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InsightsStatusCheckerImpl_Factory implements Factory<InsightsStatusCheckerImpl> {
  private final Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider;

  private final Provider<PatientRatingService> patientRatingServiceProvider;

  private final Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider;

  private final Provider<InsightsDotHistory> insightsDotHistoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  /**
   * The providers must be given in this order, because each parameter position fills the field of
   * the matching type. No null check is made here, so a null provider fails only later, when get()
   * dereferences it.
   */
  public InsightsStatusCheckerImpl_Factory(
      Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      Provider<InsightsDotHistory> insightsDotHistoryProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.fittingIdentifierHashSourceProvider = fittingIdentifierHashSourceProvider;
    this.patientRatingServiceProvider = patientRatingServiceProvider;
    this.insightsDeactivationHistoryProvider = insightsDeactivationHistoryProvider;
    this.insightsDotHistoryProvider = insightsDotHistoryProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public InsightsStatusCheckerImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in declared order: hash
    // source, rating service, deactivation history, dot history, then connection manager. If one
    // provider throws, the providers after it are never asked.
    return newInstance(fittingIdentifierHashSourceProvider.get(), patientRatingServiceProvider.get(), insightsDeactivationHistoryProvider.get(), insightsDotHistoryProvider.get(), connectionManagerProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the fields hold one
   * provider type regardless of what the caller passes.
   */
  public static InsightsStatusCheckerImpl_Factory create(
      javax.inject.Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      javax.inject.Provider<PatientRatingService> patientRatingServiceProvider,
      javax.inject.Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      javax.inject.Provider<InsightsDotHistory> insightsDotHistoryProvider,
      javax.inject.Provider<ConnectionManager> connectionManagerProvider) {
    return new InsightsStatusCheckerImpl_Factory(Providers.asDaggerProvider(fittingIdentifierHashSourceProvider), Providers.asDaggerProvider(patientRatingServiceProvider), Providers.asDaggerProvider(insightsDeactivationHistoryProvider), Providers.asDaggerProvider(insightsDotHistoryProvider), Providers.asDaggerProvider(connectionManagerProvider));
  }

  public static InsightsStatusCheckerImpl_Factory create(
      Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      Provider<InsightsDotHistory> insightsDotHistoryProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new InsightsStatusCheckerImpl_Factory(fittingIdentifierHashSourceProvider, patientRatingServiceProvider, insightsDeactivationHistoryProvider, insightsDotHistoryProvider, connectionManagerProvider);
  }

  /**
   * Builds the checker straight from ready values with no provider lookups; get() also ends here,
   * so within this factory this is the only call to the constructor.
   */
  public static InsightsStatusCheckerImpl newInstance(
      FittingIdentifierHashSource fittingIdentifierHashSource,
      PatientRatingService patientRatingService,
      InsightsDeactivationHistory insightsDeactivationHistory, InsightsDotHistory insightsDotHistory,
      ConnectionManager connectionManager) {
    return new InsightsStatusCheckerImpl(fittingIdentifierHashSource, patientRatingService, insightsDeactivationHistory, insightsDotHistory, connectionManager);
  }
}
