/*
 * Assembles InsightsStatusChecker from five providers: the fitting identifier hash source, the
 * patient rating service, the deactivation history, the dot history and the connection manager.
 * The hash source and both history types have factories of their own in this package. When those
 * factories are wired in, one get here also reads their providers and builds new objects, unless
 * the providers return shared ones. newInstance passes the five values to the constructor in field
 * order.
 */
package com.galvemex.mobileapps.patientinsights.impl;

import com.galvemex.mobileapps.application.util.ConnectionManager;
import com.galvemex.mobileapps.patientinsights.PatientRatingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsightsStatusChecker_Factory implements Factory<InsightsStatusChecker> {
  /**
   * If this provider is a FittingIdentifierHashSource_Factory, each get here also reads that
   * factory's four providers.
   */
  private final Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider;

  private final Provider<PatientRatingService> patientRatingServiceProvider;

  private final Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider;

  private final Provider<InsightsDotHistory> insightsDotHistoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public InsightsStatusChecker_Factory(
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

  /**
   * Reads the five providers in field order on every call. If any one of them throws, construction
   * stops before the later providers are read.
   */
  @Override
  public InsightsStatusChecker get() {
    return newInstance(
        fittingIdentifierHashSourceProvider.get(), 
        patientRatingServiceProvider.get(), 
        insightsDeactivationHistoryProvider.get(), 
        insightsDotHistoryProvider.get(), 
        connectionManagerProvider.get());
  }

  public static InsightsStatusChecker_Factory create(
      Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      Provider<InsightsDotHistory> insightsDotHistoryProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new InsightsStatusChecker_Factory(
        fittingIdentifierHashSourceProvider, 
        patientRatingServiceProvider, 
        insightsDeactivationHistoryProvider, 
        insightsDotHistoryProvider, 
        connectionManagerProvider);
  }

  /**
   * The parameter order must match the InsightsStatusChecker constructor call. The two history
   * parameters have different types, so mixing them up is caught at compile time.
   */
  public static InsightsStatusChecker newInstance(
      FittingIdentifierHashSource fittingIdentifierHashSource,
      PatientRatingService patientRatingService,
      InsightsDeactivationHistory insightsDeactivationHistory,
      InsightsDotHistory insightsDotHistory, ConnectionManager connectionManager) {
    return new InsightsStatusChecker(fittingIdentifierHashSource, patientRatingService, insightsDeactivationHistory, insightsDotHistory, connectionManager);
  }
}
