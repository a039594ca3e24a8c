/*
 * Supplies AppearanceManager from the OptimaUserInterfaceBridgeModule singleton through a
 * stateless factory shared by all callers.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.userinterface.settings.appsettings.appearance.AppearanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideAppearanceManagerFactory implements Factory<AppearanceManager> {
  @Override
  public AppearanceManager get() {
    return provideAppearanceManager();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideAppearanceManagerFactory create() {
    // The same instance is returned each time; the holder class defers building it until this
    // first call.
    return InstanceHolder.INSTANCE;
  }

  public static AppearanceManager provideAppearanceManager() {
    // Each call re-enters the module, and a null result is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideAppearanceManager());
  }

  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideAppearanceManagerFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideAppearanceManagerFactory();
  }
}
