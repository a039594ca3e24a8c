/*
 * Supplies AppModeManager from the OptimaUserInterfaceBridgeModule singleton through a stateless
 * factory shared via a lazily initialized holder.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.appmode.AppModeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideAppModeManagerFactory implements Factory<AppModeManager> {
  @Override
  public AppModeManager get() {
    return provideAppModeManager();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideAppModeManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppModeManager provideAppModeManager() {
    // Nothing is cached here: each get() or direct call re-enters the module, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideAppModeManager());
  }

  /**
   * Loaded on the first create(), giving one factory instance for all callers.
   */
  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideAppModeManagerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideAppModeManagerFactory();
  }
}
