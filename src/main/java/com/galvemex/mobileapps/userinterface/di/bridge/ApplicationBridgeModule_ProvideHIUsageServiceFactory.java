/*
 * Supplies the HIUsageService from the ApplicationBridgeModule singleton. get and the static
 * provideHIUsageService share one path, and create returns one shared factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.HIUsageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideHIUsageServiceFactory implements Factory<HIUsageService> {
  @Override
  public HIUsageService get() {
    return provideHIUsageService();
  }

  public static ApplicationBridgeModule_ProvideHIUsageServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HIUsageService provideHIUsageService() {
    // Nothing is cached; each call reaches the module, and a null result throws.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideHIUsageService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideHIUsageServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideHIUsageServiceFactory();
  }
}
