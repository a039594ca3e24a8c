/*
 * Builds ConnectionManagementViewModel objects from a StayConnectedState and an AnalyticsLogger.
 * get pulls one value from each stored provider and calls newInstance, which calls the
 * constructor, so every get produces a new view model. Whether two view models share the same
 * state or logger depends on how those bindings are scoped.
 */
package com.galvemex.mobileapps.userinterface.settings.connection;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionManagementViewModel_Factory implements Factory<ConnectionManagementViewModel> {
  /**
   * StayConnectedState comes from this package; StayConnectedStateImpl_Factory in this document
   * builds one implementation, and which one is used depends on the binding.
   */
  private final Provider<StayConnectedState> stayConnectedStateProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ConnectionManagementViewModel_Factory(
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.stayConnectedStateProvider = stayConnectedStateProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public ConnectionManagementViewModel get() {
    // The state is requested before the logger, because Java evaluates arguments left to right.
    return newInstance(stayConnectedStateProvider.get(), analyticsLoggerProvider.get());
  }

  public static ConnectionManagementViewModel_Factory create(
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ConnectionManagementViewModel_Factory(stayConnectedStateProvider, analyticsLoggerProvider);
  }

  public static ConnectionManagementViewModel newInstance(StayConnectedState stayConnectedState,
      AnalyticsLogger analyticsLogger) {
    return new ConnectionManagementViewModel(stayConnectedState, analyticsLogger);
  }
}
