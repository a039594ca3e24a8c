/*
 * Supplies WebConfigurator from the OptimaUserInterfaceBridgeModule singleton via a stateless
 * factory shared by all callers.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.patientinsights.WebConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OptimaUserInterfaceBridgeModule_ProvideWebConfiguratorFactory implements Factory<WebConfigurator> {
  @Override
  public WebConfigurator get() {
    return provideWebConfigurator();
  }

  public static OptimaUserInterfaceBridgeModule_ProvideWebConfiguratorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebConfigurator provideWebConfigurator() {
    // The factory caches no instance; each call asks the module again, and NullPointerException is
    // thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(OptimaUserInterfaceBridgeModule.INSTANCE.provideWebConfigurator());
  }

  /**
   * The holder defers construction until the first create().
   */
  private static final class InstanceHolder {
    static final OptimaUserInterfaceBridgeModule_ProvideWebConfiguratorFactory INSTANCE = new OptimaUserInterfaceBridgeModule_ProvideWebConfiguratorFactory();
  }
}
