/*
 * Supplies the ConnectionService from the ApplicationBridgeModule singleton. The factory holds no
 * fields, so one instance is shared by every create caller.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.ConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideConnectionServiceFactory implements Factory<ConnectionService> {
  @Override
  public ConnectionService get() {
    return provideConnectionService();
  }

  public static ApplicationBridgeModule_ProvideConnectionServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConnectionService provideConnectionService() {
    // Null-checks the module's result; anything else is returned unchanged.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideConnectionService());
  }

  /**
   * Built lazily on the first create call through class initialization.
   */
  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideConnectionServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideConnectionServiceFactory();
  }
}
