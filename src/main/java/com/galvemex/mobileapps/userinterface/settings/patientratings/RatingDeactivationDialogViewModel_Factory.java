/*
 * Builds RatingDeactivationDialogViewModel objects for Dagger from five providers: the patient
 * rating service, web connectivity, insights deactivation history, the activity manager and the
 * insights local store. The constructor only stores the providers. get() resolves all five and
 * passes them to newInstance, which calls the view model constructor with them in that order. Both
 * create overloads produce the same kind of factory, one of them after wrapping javax.inject
 * providers. Because newInstance uses new, every get() returns a fresh view model, while whether
 * dependencies are shared is decided by the providers.
 */
package com.galvemex.mobileapps.userinterface.settings.patientratings;

import com.galvemex.mobileapps.patientinsights.PatientRatingService;
import com.galvemex.mobileapps.platformabstraction.WebConnectivity;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.patientinsights.impl.InsightsDeactivationHistory;
import com.galvemex.mobileapps.userinterface.settings.insights.InsightFeaturesLocalStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RatingDeactivationDialogViewModel_Factory implements Factory<RatingDeactivationDialogViewModel> {
  /**
   * None of the five providers is queried until get() runs.
   */
  private final Provider<PatientRatingService> patientRatingServiceProvider;

  private final Provider<WebConnectivity> webConnectivityProvider;

  private final Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  /**
   * This is the same InsightFeaturesLocalStore type that the post-unpair worker factory also
   * depends on.
   */
  private final Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider;

  public RatingDeactivationDialogViewModel_Factory(
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<WebConnectivity> webConnectivityProvider,
      Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider) {
    this.patientRatingServiceProvider = patientRatingServiceProvider;
    this.webConnectivityProvider = webConnectivityProvider;
    this.insightsDeactivationHistoryProvider = insightsDeactivationHistoryProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.insightFeaturesLocalStoreProvider = insightFeaturesLocalStoreProvider;
  }

  @Override
  public RatingDeactivationDialogViewModel get() {
    // Providers are called left to right in constructor order. If one throws, the later ones are
    // not called and no view model is built.
    return newInstance(patientRatingServiceProvider.get(), webConnectivityProvider.get(), insightsDeactivationHistoryProvider.get(), activityManagerProvider.get(), insightFeaturesLocalStoreProvider.get());
  }

  public static RatingDeactivationDialogViewModel_Factory create(
      javax.inject.Provider<PatientRatingService> patientRatingServiceProvider,
      javax.inject.Provider<WebConnectivity> webConnectivityProvider,
      javax.inject.Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      javax.inject.Provider<ActivityManager> activityManagerProvider,
      javax.inject.Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider) {
    // Each javax.inject.Provider is adapted with Providers.asDaggerProvider so the fields keep
    // Dagger's Provider type.
    return new RatingDeactivationDialogViewModel_Factory(Providers.asDaggerProvider(patientRatingServiceProvider), Providers.asDaggerProvider(webConnectivityProvider), Providers.asDaggerProvider(insightsDeactivationHistoryProvider), Providers.asDaggerProvider(activityManagerProvider), Providers.asDaggerProvider(insightFeaturesLocalStoreProvider));
  }

  public static RatingDeactivationDialogViewModel_Factory create(
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<WebConnectivity> webConnectivityProvider,
      Provider<InsightsDeactivationHistory> insightsDeactivationHistoryProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<InsightFeaturesLocalStore> insightFeaturesLocalStoreProvider) {
    return new RatingDeactivationDialogViewModel_Factory(patientRatingServiceProvider, webConnectivityProvider, insightsDeactivationHistoryProvider, activityManagerProvider, insightFeaturesLocalStoreProvider);
  }

  /**
   * Static entry point for callers that already hold resolved dependencies; it skips the providers
   * entirely.
   */
  public static RatingDeactivationDialogViewModel newInstance(
      PatientRatingService patientRatingService, WebConnectivity webConnectivity,
      InsightsDeactivationHistory insightsDeactivationHistory,
      ActivityManager activityManager,
      InsightFeaturesLocalStore insightFeaturesLocalStore) {
    return new RatingDeactivationDialogViewModel(patientRatingService, webConnectivity, insightsDeactivationHistory, activityManager, insightFeaturesLocalStore);
  }
}
