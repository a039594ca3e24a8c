/*
 * Supplies the DoubleTapService from the ApplicationBridgeModule singleton. get forwards to the
 * static provideDoubleTapService, and create returns one shared factory instance.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.DoubleTapService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideDoubleTapServiceFactory implements Factory<DoubleTapService> {
  @Override
  public DoubleTapService get() {
    return provideDoubleTapService();
  }

  public static ApplicationBridgeModule_ProvideDoubleTapServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DoubleTapService provideDoubleTapService() {
    // The module is queried on each call, and checkNotNullFromProvides throws if it yields null.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideDoubleTapService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideDoubleTapServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideDoubleTapServiceFactory();
  }
}
