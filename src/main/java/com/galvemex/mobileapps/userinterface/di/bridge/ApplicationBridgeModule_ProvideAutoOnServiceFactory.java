/*
 * Supplies the AutoOnService from the ApplicationBridgeModule singleton. get forwards to the
 * static provideAutoOnService, and create returns a single shared factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.AutoOnService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideAutoOnServiceFactory implements Factory<AutoOnService> {
  @Override
  public AutoOnService get() {
    return provideAutoOnService();
  }

  public static ApplicationBridgeModule_ProvideAutoOnServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutoOnService provideAutoOnService() {
    // Each call reaches the module again, and a null result throws rather than returning.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideAutoOnService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideAutoOnServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideAutoOnServiceFactory();
  }
}
