/*
 * Builds a SwitchingInsights around the SwitchingService<Insights> from its provider. It resolves
 * the provider on each get and constructs a new SwitchingInsights every time.
 */
package com.galvemex.mobileapps.patientinsights.facade.impl;

import com.galvemex.mobileapps.application.services.SwitchingService;
import com.galvemex.mobileapps.patientinsights.facade.Insights;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingInsights_Factory implements Factory<SwitchingInsights> {
  /**
   * The generic argument must match exactly: a provider of SwitchingService for any type other
   * than Insights does not fit this field.
   */
  private final Provider<SwitchingService<Insights>> switchingServiceProvider;

  public SwitchingInsights_Factory(Provider<SwitchingService<Insights>> switchingServiceProvider) {
    this.switchingServiceProvider = switchingServiceProvider;
  }

  @Override
  public SwitchingInsights get() {
    return newInstance(switchingServiceProvider.get());
  }

  public static SwitchingInsights_Factory create(
      Provider<SwitchingService<Insights>> switchingServiceProvider) {
    return new SwitchingInsights_Factory(switchingServiceProvider);
  }

  /**
   * Direct construction path for callers already holding the service.
   */
  public static SwitchingInsights newInstance(SwitchingService<Insights> switchingService) {
    return new SwitchingInsights(switchingService);
  }
}
