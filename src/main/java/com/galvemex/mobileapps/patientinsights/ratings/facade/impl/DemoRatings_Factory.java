/*
 * Supplies DemoRatings to Dagger. get() takes an Insights value from the stored provider each time
 * and passes it to newInstance, which runs the constructor. create() wraps a provider in a new
 * factory.
 */
package com.galvemex.mobileapps.patientinsights.ratings.facade.impl;

import com.galvemex.mobileapps.patientinsights.facade.Insights;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DemoRatings_Factory implements Factory<DemoRatings> {
  private final Provider<Insights> insightsProvider;

  public DemoRatings_Factory(Provider<Insights> insightsProvider) {
    this.insightsProvider = insightsProvider;
  }

  @Override
  public DemoRatings get() {
    return newInstance(insightsProvider.get());
  }

  public static DemoRatings_Factory create(Provider<Insights> insightsProvider) {
    return new DemoRatings_Factory(insightsProvider);
  }

  public static DemoRatings newInstance(Insights insights) {
    return new DemoRatings(insights);
  }
}
