/*
 * Wires an AnalyticsLogger and a PairingManager into a new HDModelUserProperty. The factory keeps
 * one provider per dependency. get() reads both when it is called, so the property receives
 * whatever each provider returns at that time, and passes them to newInstance, the only place that
 * invokes the constructor. create builds the factory from the two providers.
 */
package com.galvemex.mobileapps.userinterface.common.analyticsproperties;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.pairing.PairingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HDModelUserProperty_Factory implements Factory<HDModelUserProperty> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  public HDModelUserProperty_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public HDModelUserProperty get() {
    // Each call builds a separate HDModelUserProperty, with the logger as the first argument and
    // the pairing manager as the second.
    return newInstance(analyticsLoggerProvider.get(), pairingManagerProvider.get());
  }

  public static HDModelUserProperty_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new HDModelUserProperty_Factory(analyticsLoggerProvider, pairingManagerProvider);
  }

  public static HDModelUserProperty newInstance(AnalyticsLogger analyticsLogger,
      PairingManager pairingManager) {
    return new HDModelUserProperty(analyticsLogger, pairingManager);
  }
}
