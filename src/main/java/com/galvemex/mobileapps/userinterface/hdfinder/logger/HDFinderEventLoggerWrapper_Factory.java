/*
 * Produces HDFinderEventLoggerWrapper objects around an AnalyticsLogger. get() resolves the
 * analytics logger from the stored provider and passes it through newInstance to the wrapper's
 * constructor. Each get() builds a new wrapper, though the analytics logger inside may be the same
 * object each time.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.logger;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HDFinderEventLoggerWrapper_Factory implements Factory<HDFinderEventLoggerWrapper> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public HDFinderEventLoggerWrapper_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public HDFinderEventLoggerWrapper get() {
    // If the provider throws, the exception propagates out of get() and no wrapper is created.
    return newInstance(analyticsLoggerProvider.get());
  }

  public static HDFinderEventLoggerWrapper_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new HDFinderEventLoggerWrapper_Factory(analyticsLoggerProvider);
  }

  public static HDFinderEventLoggerWrapper newInstance(AnalyticsLogger analyticsLogger) {
    return new HDFinderEventLoggerWrapper(analyticsLogger);
  }
}
