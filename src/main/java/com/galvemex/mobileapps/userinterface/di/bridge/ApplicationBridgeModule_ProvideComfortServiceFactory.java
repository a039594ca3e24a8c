/*
 * Supplies the ComfortService from the ApplicationBridgeModule singleton. get and the static
 * provideComfortService run the same call, and create shares one factory.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.ComfortService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideComfortServiceFactory implements Factory<ComfortService> {
  @Override
  public ComfortService get() {
    return provideComfortService();
  }

  public static ApplicationBridgeModule_ProvideComfortServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComfortService provideComfortService() {
    // The module is asked on every call, and a null result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideComfortService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideComfortServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideComfortServiceFactory();
  }
}
