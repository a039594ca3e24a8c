/*
 * Dagger factory with no inputs that returns the DispatcherProviderFactory from
 * ApplicationBridgeModule.INSTANCE.provideDispatcherProviderFactory, rejecting a null result with
 * a NullPointerException.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory implements Factory<DispatcherProviderFactory> {
  @Override
  public DispatcherProviderFactory get() {
    // Delegates straight to the static method, so get() and provideDispatcherProviderFactory() go
    // through the same module call and null check.
    return provideDispatcherProviderFactory();
  }

  public static ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatcherProviderFactory provideDispatcherProviderFactory() {
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideDispatcherProviderFactory());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory INSTANCE = new ApplicationBridgeModule_ProvideDispatcherProviderFactoryFactory();
  }
}
