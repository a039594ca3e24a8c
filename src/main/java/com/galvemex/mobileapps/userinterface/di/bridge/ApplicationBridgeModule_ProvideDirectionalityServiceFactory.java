/*
 * Supplies the DirectionalityService from the ApplicationBridgeModule singleton. get forwards to
 * the static provideDirectionalityService, which consumers may also call directly.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.DirectionalityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideDirectionalityServiceFactory implements Factory<DirectionalityService> {
  @Override
  public DirectionalityService get() {
    return provideDirectionalityService();
  }

  public static ApplicationBridgeModule_ProvideDirectionalityServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DirectionalityService provideDirectionalityService() {
    // Throws a NullPointerException if the module returns null; no result is kept between calls.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideDirectionalityService());
  }

  /**
   * Holds the one shared factory, created on first access.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideDirectionalityServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideDirectionalityServiceFactory();
  }
}
