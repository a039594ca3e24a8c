/*
 * Builds EnvironmentRatingData objects for Dagger's dependency graph. The factory keeps one
 * provider each for a MonitoringManager and a PlatformLogger. Each get() pulls a value from both
 * providers and hands them to newInstance, which calls the constructor.
 */
package com.galvemex.mobileapps.patientinsights.ratings;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnvironmentRatingData_Factory implements Factory<EnvironmentRatingData> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  public EnvironmentRatingData_Factory(
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
  }

  @Override
  public EnvironmentRatingData get() {
    // Both providers are queried again on every call, and nothing is cached here, so whether two
    // results share dependencies depends only on how those providers are scoped.
    return newInstance(monitoringManagerProvider.get(), platformLoggerProvider.get());
  }

  public static EnvironmentRatingData_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider) {
    return new EnvironmentRatingData_Factory(monitoringManagerProvider, platformLoggerProvider);
  }

  /**
   * This path is for callers that already hold the two values and do not go through providers.
   */
  public static EnvironmentRatingData newInstance(
      MonitoringManager monitoringManager, PlatformLogger platformLogger) {
    return new EnvironmentRatingData(monitoringManager, platformLogger);
  }
}
