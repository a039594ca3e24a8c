/*
 * Supplies the AdvancedControlAvailabilityService by forwarding to the ApplicationBridgeModule
 * singleton. Callers can go through the shared factory's get or call the static method directly,
 * and both run the same null check.
 */
package com.galvemex.mobileapps.userinterface.di.bridge;

import com.galvemex.mobileapps.application.AdvancedControlAvailabilityService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationBridgeModule_ProvideAdvancedControlAvailabilityServiceFactory implements Factory<AdvancedControlAvailabilityService> {
  @Override
  public AdvancedControlAvailabilityService get() {
    return provideAdvancedControlAvailabilityService();
  }

  public static ApplicationBridgeModule_ProvideAdvancedControlAvailabilityServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdvancedControlAvailabilityService provideAdvancedControlAvailabilityService() {
    // No value is cached; each request reaches the module, and checkNotNullFromProvides throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(ApplicationBridgeModule.INSTANCE.provideAdvancedControlAvailabilityService());
  }

  private static final class InstanceHolder {
    static final ApplicationBridgeModule_ProvideAdvancedControlAvailabilityServiceFactory INSTANCE = new ApplicationBridgeModule_ProvideAdvancedControlAvailabilityServiceFactory();
  }
}
