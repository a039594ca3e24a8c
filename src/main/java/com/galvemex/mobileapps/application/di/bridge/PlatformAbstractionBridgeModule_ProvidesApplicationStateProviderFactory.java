/*
 * Supplies ApplicationStateProvider from the bridge module's INSTANCE. The factory has no fields,
 * so the one object returned by create() serves every caller.
 */
package com.galvemex.mobileapps.application.di.bridge;

import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformAbstractionBridgeModule_ProvidesApplicationStateProviderFactory implements Factory<ApplicationStateProvider> {
  @Override
  public ApplicationStateProvider get() {
    return providesApplicationStateProvider();
  }

  public static PlatformAbstractionBridgeModule_ProvidesApplicationStateProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplicationStateProvider providesApplicationStateProvider() {
    // Fails with NullPointerException rather than passing on a null from the module method.
    // Nothing is cached, so each call asks the module again.
    return Preconditions.checkNotNullFromProvides(PlatformAbstractionBridgeModule.INSTANCE.providesApplicationStateProvider());
  }

  private static final class InstanceHolder {
    static final PlatformAbstractionBridgeModule_ProvidesApplicationStateProviderFactory INSTANCE = new PlatformAbstractionBridgeModule_ProvidesApplicationStateProviderFactory();
  }
}
