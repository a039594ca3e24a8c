/*
 * Delivers PlatformLogger from the bridge module's INSTANCE. get() forwards to the static method,
 * which rejects a null result with NullPointerException.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformAbstractionBridgeModule_ProvidesPlatformLoggerFactory implements Factory<PlatformLogger> {
  @Override
  public PlatformLogger get() {
    return providesPlatformLogger();
  }

  public static PlatformAbstractionBridgeModule_ProvidesPlatformLoggerFactory create() {
    // Every call returns the same object, and sharing it works because the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static PlatformLogger providesPlatformLogger() {
    return Preconditions.checkNotNullFromProvides(PlatformAbstractionBridgeModule.INSTANCE.providesPlatformLogger());
  }

  private static final class InstanceHolder {
    static final PlatformAbstractionBridgeModule_ProvidesPlatformLoggerFactory INSTANCE = new PlatformAbstractionBridgeModule_ProvidesPlatformLoggerFactory();
  }
}
