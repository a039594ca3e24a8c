/*
 * Builds InsightsSettingsViewModel instances for Dagger from four providers, for Insights,
 * ActivityManager, ConnectionManager and AnalyticsLogger. get resolves every provider and hands
 * the results to newInstance, which calls the view model constructor. create and the constructor
 * only store the providers, so nothing is resolved until get runs.
 */
package com.galvemex.mobileapps.userinterface.settings.insights;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.util.ConnectionManager;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternalInJava"
})
public final class InsightsSettingsViewModel_Factory implements Factory<InsightsSettingsViewModel> {
  private final Provider<Insights> insightsProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public InsightsSettingsViewModel_Factory(Provider<Insights> insightsProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.insightsProvider = insightsProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  // Each call resolves the four providers in field order and returns a newly constructed view
  // model, because newInstance always uses new.
  @Override
  public InsightsSettingsViewModel get() {
    return newInstance(insightsProvider.get(), activityManagerProvider.get(), connectionManagerProvider.get(), analyticsLoggerProvider.get());
  }

  public static InsightsSettingsViewModel_Factory create(Provider<Insights> insightsProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new InsightsSettingsViewModel_Factory(insightsProvider, activityManagerProvider, connectionManagerProvider, analyticsLoggerProvider);
  }

  // Can be called directly with ready values, without any providers. Its argument order must stay
  // aligned with the InsightsSettingsViewModel constructor, because the values are passed through
  // unchanged.
  public static InsightsSettingsViewModel newInstance(Insights insights,
      ActivityManager activityManager, ConnectionManager connectionManager,
      AnalyticsLogger analyticsLogger) {
    return new InsightsSettingsViewModel(insights, activityManager, connectionManager, analyticsLogger);
  }
}
