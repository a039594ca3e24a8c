/*
 * Supplies the AmbientBalanceService from the ApplicationBridgeModule singleton through a factory
 * with no fields; create returns one instance built lazily.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.AmbientBalanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideAmbientBalanceServiceFactory implements Factory<AmbientBalanceService> {
  @Override
  public AmbientBalanceService get() {
    return provideAmbientBalanceService();
  }

  public static ApplicationBridgeModule_ProvideAmbientBalanceServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmbientBalanceService provideAmbientBalanceService() {
    // Whatever the module returns is passed through unchanged, except that null makes this throw.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideAmbientBalanceService());
  }

  /**
   * Built when create first references it, through JVM class initialization.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideAmbientBalanceServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideAmbientBalanceServiceFactory();
  }
}
