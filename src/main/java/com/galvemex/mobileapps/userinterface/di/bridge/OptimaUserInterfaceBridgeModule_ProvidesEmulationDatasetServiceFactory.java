/*
 * Supplies EmulationDatasetService from the OptimaUserInterfaceBridgeModule singleton, forwarding
 * with a null check and holding no state.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.EmulationDatasetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvidesEmulationDatasetServiceFactory implements Factory<EmulationDatasetService> {
  @Override
  public EmulationDatasetService get() {
    return providesEmulationDatasetService();
  }

  public static OptimaUserInterfaceBridgeModule_ProvidesEmulationDatasetServiceFactory create() {
    // Returns the holder's shared instance; since the factory has no fields, one object fits every
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static EmulationDatasetService providesEmulationDatasetService() {
    // A null from the module throws NullPointerException; nothing is cached, so each call
    // re-enters the module.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.providesEmulationDatasetService());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvidesEmulationDatasetServiceFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvidesEmulationDatasetServiceFactory();
  }
}
