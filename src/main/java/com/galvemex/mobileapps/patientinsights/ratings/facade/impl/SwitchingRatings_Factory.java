/*
 * Supplies SwitchingRatings objects. Each one wraps the SwitchingService<Ratings> that the stored
 * provider returns at the moment get() is called.
 */
package com.galvemex.mobileapps.patientinsights.ratings.facade.impl;

import com.galvemex.mobileapps.application.services.SwitchingService;
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwitchingRatings_Factory implements Factory<SwitchingRatings> {
  private final Provider<SwitchingService<Ratings>> switchingServiceProvider;

  public SwitchingRatings_Factory(Provider<SwitchingService<Ratings>> switchingServiceProvider) {
    this.switchingServiceProvider = switchingServiceProvider;
  }

  @Override
  public SwitchingRatings get() {
    // The switching service is fetched per call rather than once in the constructor, so a provider
    // that returns new instances gives each SwitchingRatings its own service.
    return newInstance(switchingServiceProvider.get());
  }

  public static SwitchingRatings_Factory create(
      Provider<SwitchingService<Ratings>> switchingServiceProvider) {
    return new SwitchingRatings_Factory(switchingServiceProvider);
  }

  public static SwitchingRatings newInstance(SwitchingService<Ratings> switchingService) {
    return new SwitchingRatings(switchingService);
  }
}
