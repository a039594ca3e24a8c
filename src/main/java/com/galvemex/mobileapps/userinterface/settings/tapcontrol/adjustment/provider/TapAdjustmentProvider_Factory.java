/*
 * Creates a TapAdjustmentProvider from an AnalyticsLogger taken from a Dagger provider. get
 * fetches the logger at call time and passes it to newInstance, so each get constructs a new
 * TapAdjustmentProvider.
 */
package com.galvemex.mobileapps.userinterface.settings.tapcontrol.adjustment.provider;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TapAdjustmentProvider_Factory implements Factory<TapAdjustmentProvider> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public TapAdjustmentProvider_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public TapAdjustmentProvider get() {
    return newInstance(analyticsLoggerProvider.get());
  }

  public static TapAdjustmentProvider_Factory create(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new TapAdjustmentProvider_Factory(analyticsLoggerProvider);
  }

  /**
   * Static, so the object can be built without a provider when the logger is already at hand.
   */
  public static TapAdjustmentProvider newInstance(AnalyticsLogger analyticsLogger) {
    return new TapAdjustmentProvider(analyticsLogger);
  }
}
