/*
 * Exposes WebConnectivity to the dependency graph. Both get() and the static provider end in one
 * call to the bridge module's INSTANCE, and no result is kept here.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.platformabstraction.WebConnectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformAbstractionBridgeModule_ProvideWebConnectivityFactory implements Factory<WebConnectivity> {
  @Override
  public WebConnectivity get() {
    return provideWebConnectivity();
  }

  public static PlatformAbstractionBridgeModule_ProvideWebConnectivityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebConnectivity provideWebConnectivity() {
    return Preconditions.checkNotNullFromProvides(PlatformAbstractionBridgeModule.INSTANCE.provideWebConnectivity());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder means the single instance is built only when create() first touches it,
     * and JVM class initialization makes that happen once.
     */
    static final PlatformAbstractionBridgeModule_ProvideWebConnectivityFactory INSTANCE = new PlatformAbstractionBridgeModule_ProvideWebConnectivityFactory();
  }
}
