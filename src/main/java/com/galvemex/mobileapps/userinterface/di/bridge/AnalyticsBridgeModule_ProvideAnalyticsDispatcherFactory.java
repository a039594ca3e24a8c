/*
 * Supplies the AnalyticsDispatcher from the AnalyticsBridgeModule singleton. get and the static
 * provideAnalyticsDispatcher share one path, and create returns one stateless instance held in a
 * nested class.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory implements Factory<AnalyticsDispatcher> {
  @Override
  public AnalyticsDispatcher get() {
    return provideAnalyticsDispatcher();
  }

  public static AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsDispatcher provideAnalyticsDispatcher() {
    // Nothing is cached here: every call asks the module again, and a null result throws.
    return Preconditions.checkNotNullFromProvides(AnalyticsBridgeModule.INSTANCE.provideAnalyticsDispatcher());
  }

  private static final class InstanceHolder {
    static final AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory INSTANCE = new AnalyticsBridgeModule_ProvideAnalyticsDispatcherFactory();
  }
}
