/*
 * Builds InsightFeaturesHelper objects for Dagger from four providers: the insights local store, a
 * coroutine scope provider, the patient insights service and an insights status checker. The
 * constructor only stores the providers. get() resolves each one and hands the four values to
 * newInstance, which calls the constructor with them in the same order. The factory keeps no state
 * beyond the providers, so each get() produces a new helper.
 */
package com.galvemex.mobileapps.userinterface.settings.insights;

import com.galvemex.mobileapps.userinterface.common.coroutines.CoroutineScopeProvider;
import com.galvemex.mobileapps.userinterface.common.patient.PatientInsightsService;
import com.galvemex.mobileapps.patientinsights.impl.InsightsStatusChecker;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InsightFeaturesHelper_Factory implements Factory<InsightFeaturesHelper> {
  /**
   * Providers are resolved only when get() runs, not when this factory is created.
   */
  private final Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  private final Provider<PatientInsightsService> patientInsightsServiceProvider;

  private final Provider<InsightsStatusChecker> insightsStatusCheckerProvider;

  public InsightFeaturesHelper_Factory(
      Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<PatientInsightsService> patientInsightsServiceProvider,
      Provider<InsightsStatusChecker> insightsStatusCheckerProvider) {
    this.insightFeaturesLocalStoreProvider = insightFeaturesLocalStoreProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.patientInsightsServiceProvider = patientInsightsServiceProvider;
    this.insightsStatusCheckerProvider = insightsStatusCheckerProvider;
  }

  @Override
  public InsightFeaturesHelper get() {
    // Arguments are evaluated left to right: store, scope provider, service, then checker. An
    // exception from any provider stops construction at that point.
    return newInstance(insightFeaturesLocalStoreProvider.get(), coroutineScopeProvider.get(), patientInsightsServiceProvider.get(), insightsStatusCheckerProvider.get());
  }

  /**
   * Wraps each javax.inject.Provider with Providers.asDaggerProvider, so both create overloads end
   * up storing the same field types.
   */
  public static InsightFeaturesHelper_Factory create(
      javax.inject.Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider,
      javax.inject.Provider<CoroutineScopeProvider> coroutineScopeProvider,
      javax.inject.Provider<PatientInsightsService> patientInsightsServiceProvider,
      javax.inject.Provider<InsightsStatusChecker> insightsStatusCheckerProvider) {
    return new InsightFeaturesHelper_Factory(Providers.asDaggerProvider(insightFeaturesLocalStoreProvider), Providers.asDaggerProvider(coroutineScopeProvider), Providers.asDaggerProvider(patientInsightsServiceProvider), Providers.asDaggerProvider(insightsStatusCheckerProvider));
  }

  public static InsightFeaturesHelper_Factory create(
      Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<PatientInsightsService> patientInsightsServiceProvider,
      Provider<InsightsStatusChecker> insightsStatusCheckerProvider) {
    return new InsightFeaturesHelper_Factory(insightFeaturesLocalStoreProvider, coroutineScopeProvider, patientInsightsServiceProvider, insightsStatusCheckerProvider);
  }

  /**
   * Static, so callers can build a helper directly from values they have already resolved, without
   * going through providers.
   */
  public static InsightFeaturesHelper newInstance(
      InsightFeaturesLocalStore insightFeaturesLocalStore, CoroutineScopeProvider coroutineScopeProvider,
      PatientInsightsService patientInsightsService,
      InsightsStatusChecker insightsStatusChecker) {
    return new InsightFeaturesHelper(insightFeaturesLocalStore, coroutineScopeProvider, patientInsightsService, insightsStatusChecker);
  }
}
