/*
 * Builds a DeveloperAnalyticsViewModel from the AnalyticsLogger that the one held provider returns
 * when get() runs. create mirrors the constructor. newInstance takes an AnalyticsLogger directly
 * and bypasses the provider.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.analytics;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeveloperAnalyticsViewModel_Factory implements Factory<DeveloperAnalyticsViewModel> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public DeveloperAnalyticsViewModel_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public DeveloperAnalyticsViewModel get() {
    // The provider is queried on every call, and nothing is kept between calls.
    return newInstance(analyticsLoggerProvider.get());
  }

  public static DeveloperAnalyticsViewModel_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new DeveloperAnalyticsViewModel_Factory(analyticsLoggerProvider);
  }

  public static DeveloperAnalyticsViewModel newInstance(AnalyticsLogger analyticsLogger) {
    return new DeveloperAnalyticsViewModel(analyticsLogger);
  }
}
