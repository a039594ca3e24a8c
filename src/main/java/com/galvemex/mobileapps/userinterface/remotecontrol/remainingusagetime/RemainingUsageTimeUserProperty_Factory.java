/*
 * Creates RemainingUsageTimeUserProperty objects for Dagger from four providers: the analytics
 * logger, the use case that yields a flow of real paired devices, the monitoring manager and the
 * remaining-usage-time preferences. create stores the providers. get resolves them in constructor
 * order and forwards them to newInstance, which always calls the constructor, so each get returns
 * a new object. The preferences are injected by their declared type, so the binding, not this
 * factory, selects the implementation.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.pairing.FlowWithRealPairedDevicesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemainingUsageTimeUserProperty_Factory implements Factory<RemainingUsageTimeUserProperty> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * The field is named for the flow while its type is the use case; the value passed on is the
   * FlowWithRealPairedDevicesUseCase instance itself.
   */
  private final Provider<FlowWithRealPairedDevicesUseCase> flowWithRealPairedDevicesProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider;

  public RemainingUsageTimeUserProperty_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FlowWithRealPairedDevicesUseCase> flowWithRealPairedDevicesProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.flowWithRealPairedDevicesProvider = flowWithRealPairedDevicesProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.remainingUsageTimePreferencesProvider = remainingUsageTimePreferencesProvider;
  }

  @Override
  public RemainingUsageTimeUserProperty get() {
    // Four provider lookups run on each call, from left to right. An exception from any of them
    // propagates, and the constructor is not reached.
    return newInstance(analyticsLoggerProvider.get(), flowWithRealPairedDevicesProvider.get(), monitoringManagerProvider.get(), remainingUsageTimePreferencesProvider.get());
  }

  public static RemainingUsageTimeUserProperty_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<FlowWithRealPairedDevicesUseCase> flowWithRealPairedDevicesProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider) {
    return new RemainingUsageTimeUserProperty_Factory(analyticsLoggerProvider, flowWithRealPairedDevicesProvider, monitoringManagerProvider, remainingUsageTimePreferencesProvider);
  }

  /**
   * Direct construction path from resolved instances. The arguments are passed positionally, so
   * their order must stay aligned with the constructor's parameters.
   */
  public static RemainingUsageTimeUserProperty newInstance(AnalyticsLogger analyticsLogger,
      FlowWithRealPairedDevicesUseCase flowWithRealPairedDevices,
      MonitoringManager monitoringManager,
      RemainingUsageTimePreferences remainingUsageTimePreferences) {
    return new RemainingUsageTimeUserProperty(analyticsLogger, flowWithRealPairedDevices, monitoringManager, remainingUsageTimePreferences);
  }
}
