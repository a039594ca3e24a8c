/*
 * Creates BatteryStatusManager objects. On each get call it fetches a MonitoringManager from the
 * held provider and hands it to the constructor.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BatteryStatusManager_Factory implements Factory<BatteryStatusManager> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  public BatteryStatusManager_Factory(Provider<MonitoringManager> monitoringManagerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
  }

  @Override
  public BatteryStatusManager get() {
    // Nothing is cached here, so each get yields a separate manager. If the provider throws, no
    // manager is built.
    return newInstance(monitoringManagerProvider.get());
  }

  public static BatteryStatusManager_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider) {
    return new BatteryStatusManager_Factory(monitoringManagerProvider);
  }

  public static BatteryStatusManager newInstance(MonitoringManager monitoringManager) {
    return new BatteryStatusManager(monitoringManager);
  }
}
