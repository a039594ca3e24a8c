/*
 * Supplies DatalakeLogHandler from the OptimaUserInterfaceBridgeModule singleton; the factory
 * keeps no state and only forwards the call with a null check.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.analytics.DatalakeLogHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideDatalakeLogHandlerFactory implements Factory<DatalakeLogHandler> {
  @Override
  public DatalakeLogHandler get() {
    return provideDatalakeLogHandler();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideDatalakeLogHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatalakeLogHandler provideDatalakeLogHandler() {
    // Nothing is cached here, so the module decides whether callers share one handler; a null
    // return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideDatalakeLogHandler());
  }

  /**
   * Initialized lazily and only once, on first access.
   */
  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideDatalakeLogHandlerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideDatalakeLogHandlerFactory();
  }
}
