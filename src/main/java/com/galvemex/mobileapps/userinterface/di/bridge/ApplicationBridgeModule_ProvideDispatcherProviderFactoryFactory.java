/*
 * Supplies a DispatcherProviderFactory object from the ApplicationBridgeModule singleton. The
 * provided object is itself a factory type, but this class only fetches it and never uses it.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory implements Factory<DispatcherProviderFactory> {
  @Override
  public DispatcherProviderFactory get() {
    return provideDispatcherProviderFactory();
  }

  public static ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProviderFactory provideDispatcherProviderFactory() {
    // A null from the module throws rather than being passed on.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideDispatcherProviderFactory());
  }

  /**
   * Single stateless instance, built on the first create call.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory INSTANCE = new ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory();
  }
}
