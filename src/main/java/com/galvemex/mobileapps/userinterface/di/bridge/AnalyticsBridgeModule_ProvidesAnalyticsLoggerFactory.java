/*
 * Supplies the AnalyticsLogger from the AnalyticsBridgeModule singleton. get forwards to the
 * static providesAnalyticsLogger, and create hands out one shared stateless factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  @Override
  public AnalyticsLogger get() {
    return providesAnalyticsLogger();
  }

  public static AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsLogger providesAnalyticsLogger() {
    // Each call reaches the module anew, and checkNotNullFromProvides throws rather than pass on a
    // null logger.
    return Preconditions.checkNotNullFromProvides(AnalyticsBridgeModule.INSTANCE.providesAnalyticsLogger());
  }

  private static final class InstanceHolder {
    static final AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory INSTANCE = new AnalyticsBridgeModule_ProvidesAnalyticsLoggerFactory();
  }
}
