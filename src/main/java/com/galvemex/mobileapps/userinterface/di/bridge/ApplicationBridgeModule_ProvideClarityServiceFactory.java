/*
 * Supplies the ClarityService from the ApplicationBridgeModule singleton through a stateless
 * factory whose one instance create returns every time.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.ClarityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideClarityServiceFactory implements Factory<ClarityService> {
  @Override
  public ClarityService get() {
    return provideClarityService();
  }

  public static ApplicationBridgeModule_ProvideClarityServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClarityService provideClarityService() {
    // Nothing is cached here, and a null from the module throws instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideClarityService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideClarityServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideClarityServiceFactory();
  }
}
