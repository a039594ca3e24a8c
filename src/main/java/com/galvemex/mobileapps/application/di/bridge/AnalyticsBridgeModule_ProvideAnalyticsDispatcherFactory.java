/*
 * Dagger factory with no inputs that returns the AnalyticsDispatcher from
 * AnalyticsBridgeModule.INSTANCE, throwing a NullPointerException if the module returns null.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory implements Factory<AnalyticsDispatcher> {
  @Override
  public AnalyticsDispatcher get() {
    return provideAnalyticsDispatcher();
  }

  public static AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory create() {
    // Returns the single instance from the holder class, which the JVM creates on the first use of
    // create().
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDispatcher provideAnalyticsDispatcher() {
    return Preconditions.checkNotNullFromProvides(AnalyticsBridgeModule.INSTANCE.provideAnalyticsDispatcher());
  }

  private static final class InstanceHolder {
    static final AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory INSTANCE = new AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory();
  }
}
