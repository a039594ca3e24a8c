/*
 * Builds SwitchingRemainingUsageTimePreferences objects for Dagger around one SwitchingService
 * typed over RemainingUsageTimePreferences. create stores the provider. Each get resolves the
 * switching service and passes it to the constructor through newInstance, returning a new wrapper
 * each time.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime;

import com.galvemex.mobileapps.application.services.SwitchingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingRemainingUsageTimePreferences_Factory implements Factory<SwitchingRemainingUsageTimePreferences> {
  /**
   * The generic argument ties this service to RemainingUsageTimePreferences, so the binding that
   * feeds this provider must be declared with exactly that parameterized type.
   */
  private final Provider<SwitchingService<RemainingUsageTimePreferences>> rutPreferencesSwitchingServiceProvider;

  public SwitchingRemainingUsageTimePreferences_Factory(Provider<SwitchingService<RemainingUsageTimePreferences>> rutPreferencesSwitchingServiceProvider) {
    this.rutPreferencesSwitchingServiceProvider = rutPreferencesSwitchingServiceProvider;
  }

  @Override
  public SwitchingRemainingUsageTimePreferences get() {
    // The provider is resolved per call, so whether wrappers share one switching service depends
    // on how that service is provided.
    return newInstance(rutPreferencesSwitchingServiceProvider.get());
  }

  public static SwitchingRemainingUsageTimePreferences_Factory create(
      Provider<SwitchingService<RemainingUsageTimePreferences>> rutPreferencesSwitchingServiceProvider) {
    return new SwitchingRemainingUsageTimePreferences_Factory(rutPreferencesSwitchingServiceProvider);
  }

  public static SwitchingRemainingUsageTimePreferences newInstance(
      SwitchingService<RemainingUsageTimePreferences> rutPreferencesSwitchingService) {
    return new SwitchingRemainingUsageTimePreferences(rutPreferencesSwitchingService);
  }
}
