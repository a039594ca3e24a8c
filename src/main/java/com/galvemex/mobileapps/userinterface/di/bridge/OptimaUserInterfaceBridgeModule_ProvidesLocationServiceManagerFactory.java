/*
 * Supplies a LocationServicesManager to Dagger by asking the bridge module's INSTANCE on every
 * get() and rejecting a null result; the factory holds no state, so one shared instance serves all
 * callers.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.platformabstraction.LocationServicesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvidesLocationServiceManagerFactory implements Factory<LocationServicesManager> {
  @Override
  public LocationServicesManager get() {
    return providesLocationServiceManager();
  }

  public static OptimaUserInterfaceBridgeModule_ProvidesLocationServiceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationServicesManager providesLocationServiceManager() {
    // Nothing is cached here: each call reaches the module again, and a null return fails with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.providesLocationServiceManager());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvidesLocationServiceManagerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvidesLocationServiceManagerFactory();
  }
}
