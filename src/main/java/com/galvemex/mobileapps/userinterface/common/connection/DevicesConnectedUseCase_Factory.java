/*
 * Creates DevicesConnectedUseCase objects from a MonitoringManager provider. get() resolves the
 * provider and passes the manager to newInstance, which calls the constructor. create builds the
 * factory from the provider, and newInstance allows direct construction when a manager is already
 * at hand.
 */
package com.galvemex.mobileapps.userinterface.common.connection;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DevicesConnectedUseCase_Factory implements Factory<DevicesConnectedUseCase> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  public DevicesConnectedUseCase_Factory(
      Provider<MonitoringManager> monitoringManagerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
  }

  @Override
  public DevicesConnectedUseCase get() {
    // A new use case is built on every call, using the manager the provider returns at that time.
    return newInstance(monitoringManagerProvider.get());
  }

  public static DevicesConnectedUseCase_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider) {
    return new DevicesConnectedUseCase_Factory(monitoringManagerProvider);
  }

  public static DevicesConnectedUseCase newInstance(MonitoringManager monitoringManager) {
    return new DevicesConnectedUseCase(monitoringManager);
  }
}
