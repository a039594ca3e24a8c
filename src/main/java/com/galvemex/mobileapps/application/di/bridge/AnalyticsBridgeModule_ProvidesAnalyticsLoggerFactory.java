/*
 * Dagger factory that takes nothing and returns the AnalyticsLogger from
 * AnalyticsBridgeModule.INSTANCE.providesAnalyticsLogger, checked for null.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  @Override
  public AnalyticsLogger get() {
    // Each call goes back to the module; whether the same logger comes back depends on the module,
    // not on this class.
    return providesAnalyticsLogger();
  }

  public static AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsLogger providesAnalyticsLogger() {
    return Preconditions.checkNotNullFromProvides(AnalyticsBridgeModule.INSTANCE.providesAnalyticsLogger());
  }

  private static final class InstanceHolder {
    static final AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory INSTANCE = new AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory();
  }
}
