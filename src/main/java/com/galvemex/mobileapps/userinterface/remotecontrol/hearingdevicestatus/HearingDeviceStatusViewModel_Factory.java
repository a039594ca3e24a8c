/*
 * Builds HearingDeviceStatusViewModel objects from five providers: a monitoring manager, a
 * Bluetooth status, a remaining usage time manager, an analytics logger and a remote control
 * manager. The providers are stored at construction and resolved only inside get, so building the
 * factory builds none of the dependencies. get fetches one value from each provider and forwards
 * them through newInstance, which is the only place the view model constructor is called.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.bluetooth.BluetoothStatus;
import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime.RemainingUsageTimeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HearingDeviceStatusViewModel_Factory implements Factory<HearingDeviceStatusViewModel> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  /**
   * Like the other providers, this one is read once per get call, and its result is passed on, not
   * kept by the factory.
   */
  private final Provider<BluetoothStatus> bluetoothStatusProvider;

  private final Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  public HearingDeviceStatusViewModel_Factory(
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<BluetoothStatus> bluetoothStatusProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.bluetoothStatusProvider = bluetoothStatusProvider;
    this.remainingUsageTimeManagerProvider = remainingUsageTimeManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
  }

  @Override
  public HearingDeviceStatusViewModel get() {
    // Arguments are evaluated left to right, so monitoringManagerProvider is asked first and
    // remoteControlManagerProvider last. A failure in any provider ends the call with no view
    // model built, and the values fetched before it are discarded.
    return newInstance(monitoringManagerProvider.get(), bluetoothStatusProvider.get(), remainingUsageTimeManagerProvider.get(), analyticsLoggerProvider.get(), remoteControlManagerProvider.get());
  }

  public static HearingDeviceStatusViewModel_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<BluetoothStatus> bluetoothStatusProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    return new HearingDeviceStatusViewModel_Factory(monitoringManagerProvider, bluetoothStatusProvider, remainingUsageTimeManagerProvider, analyticsLoggerProvider, remoteControlManagerProvider);
  }

  /**
   * Callers that have the five dependencies in hand can use this directly. The parameter order
   * mirrors both the view model constructor and this factory's constructor.
   */
  public static HearingDeviceStatusViewModel newInstance(MonitoringManager monitoringManager,
      BluetoothStatus bluetoothStatus, RemainingUsageTimeManager remainingUsageTimeManager,
      AnalyticsLogger analyticsLogger, RemoteControlManager remoteControlManager) {
    return new HearingDeviceStatusViewModel(monitoringManager, bluetoothStatus, remainingUsageTimeManager, analyticsLogger, remoteControlManager);
  }
}
