/*
 * Builds RealStayConnectedState from an ObservableNullableBooleanState.Factory and an
 * AnalyticsLogger. get asks each stored provider once and hands both values to newInstance, which
 * calls the constructor, so each call yields a new state object. The state gets a factory object
 * rather than a ready-made boolean state.
 */
package com.galvemex.mobileapps.userinterface.settings.connection;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealStayConnectedState_Factory implements Factory<RealStayConnectedState> {
  /**
   * Supplies a factory type, ObservableNullableBooleanState.Factory, not a state value;
   * RealStayConnectedState is the one that receives it.
   */
  private final Provider<ObservableNullableBooleanState.Factory> stateFactoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public RealStayConnectedState_Factory(
      Provider<ObservableNullableBooleanState.Factory> stateFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public RealStayConnectedState get() {
    // The factory is requested before the logger, since arguments are evaluated left to right.
    return newInstance(stateFactoryProvider.get(), analyticsLoggerProvider.get());
  }

  public static RealStayConnectedState_Factory create(
      Provider<ObservableNullableBooleanState.Factory> stateFactoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new RealStayConnectedState_Factory(stateFactoryProvider, analyticsLoggerProvider);
  }

  public static RealStayConnectedState newInstance(
      ObservableNullableBooleanState.Factory stateFactory, AnalyticsLogger analyticsLogger) {
    return new RealStayConnectedState(stateFactory, analyticsLogger);
  }
}
