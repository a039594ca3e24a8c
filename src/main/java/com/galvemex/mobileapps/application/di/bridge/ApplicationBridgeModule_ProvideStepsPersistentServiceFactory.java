/*
 * Dagger factory that needs no dependencies and returns the StepsPersistentService from
 * ApplicationBridgeModule.INSTANCE after a null check.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideStepsPersistentServiceFactory implements Factory<StepsPersistentService> {
  @Override
  public StepsPersistentService get() {
    return provideStepsPersistentService();
  }

  public static ApplicationBridgeModule_ProvideStepsPersistentServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StepsPersistentService provideStepsPersistentService() {
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideStepsPersistentService());
  }

  /**
   * Built when the JVM first initializes InstanceHolder, which happens on the first create() call,
   * and reused by every later call.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideStepsPersistentServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideStepsPersistentServiceFactory();
  }
}
