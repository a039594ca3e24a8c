/*
 * Builds MonitoringAnalyticsRepository objects from a single MonitoringManager provider: create
 * wraps the provider, and get resolves it and passes the result through newInstance to the
 * constructor.
 */
package com.galvemex.mobileapps.userinterface.analytics;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MonitoringAnalyticsRepository_Factory implements Factory<MonitoringAnalyticsRepository> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  public MonitoringAnalyticsRepository_Factory(
      Provider<MonitoringManager> monitoringManagerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
  }

  @Override
  public MonitoringAnalyticsRepository get() {
    // The provider is asked on every get, so repositories share a MonitoringManager only if that
    // provider returns the same one.
    return newInstance(monitoringManagerProvider.get());
  }

  public static MonitoringAnalyticsRepository_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider) {
    return new MonitoringAnalyticsRepository_Factory(monitoringManagerProvider);
  }

  public static MonitoringAnalyticsRepository newInstance(MonitoringManager monitoringManager) {
    return new MonitoringAnalyticsRepository(monitoringManager);
  }
}
