/*
 * Builds RemainingUsageTimeManagerImpl objects for Dagger from four providers: battery status,
 * remote control, monitoring and the devices-connected use case. The static create method stores
 * the providers in a new factory. Each get then pulls one value from every provider and passes
 * them to newInstance, which calls the constructor. newInstance always calls the constructor, so
 * every get returns a new manager. Whether the four dependencies are shared between managers
 * depends on the providers, not on this class.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.connection.DevicesConnectedUseCase;
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.BatteryStatusManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemainingUsageTimeManagerImpl_Factory implements Factory<RemainingUsageTimeManagerImpl> {
  private final Provider<BatteryStatusManager> batteryStatusManagerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider;

  public RemainingUsageTimeManagerImpl_Factory(Provider<BatteryStatusManager> batteryStatusManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider) {
    this.batteryStatusManagerProvider = batteryStatusManagerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.devicesConnectedUseCaseProvider = devicesConnectedUseCaseProvider;
  }

  @Override
  public RemainingUsageTimeManagerImpl get() {
    // The providers are resolved at call time, once per get, in constructor-parameter order. If
    // any provider throws, the exception propagates and no manager is built.
    return newInstance(batteryStatusManagerProvider.get(), remoteControlManagerProvider.get(), monitoringManagerProvider.get(), devicesConnectedUseCaseProvider.get());
  }

  public static RemainingUsageTimeManagerImpl_Factory create(
      Provider<BatteryStatusManager> batteryStatusManagerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<DevicesConnectedUseCase> devicesConnectedUseCaseProvider) {
    return new RemainingUsageTimeManagerImpl_Factory(batteryStatusManagerProvider, remoteControlManagerProvider, monitoringManagerProvider, devicesConnectedUseCaseProvider);
  }

  /**
   * Takes dependencies that are already resolved, so code that holds the instances can build a
   * manager without any providers. The arguments reach the constructor unchanged and in the same
   * order.
   */
  public static RemainingUsageTimeManagerImpl newInstance(BatteryStatusManager batteryStatusManager,
      RemoteControlManager remoteControlManager, MonitoringManager monitoringManager,
      DevicesConnectedUseCase devicesConnectedUseCase) {
    return new RemainingUsageTimeManagerImpl(batteryStatusManager, remoteControlManager, monitoringManager, devicesConnectedUseCase);
  }
}
