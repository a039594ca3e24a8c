/*
 * Supplies DemoService by asking the ApplicationBridgeModule singleton, with a null check; the
 * factory itself holds no state.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.DemoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvidesDemoServiceFactory implements Factory<DemoService> {
  @Override
  public DemoService get() {
    return providesDemoService();
  }

  /**
   * Always returns the same holder-created instance, since the factory carries no fields or
   * inputs.
   */
  public static ApplicationBridgeModule_ProvidesDemoServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DemoService providesDemoService() {
    // Each call reaches the module again; whether it returns a fresh service depends on the
    // module, and a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.providesDemoService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvidesDemoServiceFactory INSTANCE = new ApplicationBridgeModule_ProvidesDemoServiceFactory();
  }
}
