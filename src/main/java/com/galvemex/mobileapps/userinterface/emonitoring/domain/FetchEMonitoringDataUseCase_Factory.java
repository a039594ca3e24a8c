/*
 * Creates FetchEMonitoringDataUseCase for Dagger, injecting the MonitoringManager obtained from
 * the provider given to create() or the constructor.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FetchEMonitoringDataUseCase_Factory implements Factory<FetchEMonitoringDataUseCase> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  public FetchEMonitoringDataUseCase_Factory(
      Provider<MonitoringManager> monitoringManagerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
  }

  @Override
  public FetchEMonitoringDataUseCase get() {
    // Resolves the manager only when a use case is requested, and returns a new use case on each
    // call.
    return newInstance(monitoringManagerProvider.get());
  }

  public static FetchEMonitoringDataUseCase_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider) {
    return new FetchEMonitoringDataUseCase_Factory(monitoringManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold a MonitoringManager.
   */
  public static FetchEMonitoringDataUseCase newInstance(MonitoringManager monitoringManager) {
    return new FetchEMonitoringDataUseCase(monitoringManager);
  }
}
