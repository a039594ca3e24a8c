/*
 * Builds RatingsImpl objects from three providers: patient rating service, environment rating data
 * and insights. get() draws one value from each provider and forwards all three to newInstance,
 * which calls the constructor. create() is the static way to build the factory from providers.
 */
package com.galvemex.mobileapps.patientinsights.ratings.facade.impl;

import com.galvemex.mobileapps.patientinsights.PatientRatingService;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RatingsImpl_Factory implements Factory<RatingsImpl> {
  private final Provider<PatientRatingService> patientRatingServiceProvider;

  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  private final Provider<Insights> insightsProvider;

  public RatingsImpl_Factory(
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<Insights> insightsProvider) {
    this.patientRatingServiceProvider = patientRatingServiceProvider;
    this.environmentRatingDataProvider = environmentRatingDataProvider;
    this.insightsProvider = insightsProvider;
  }

  @Override
  public RatingsImpl get() {
    // The providers are read in constructor-parameter order, and every call yields a fresh
    // RatingsImpl. The EnvironmentRatingData provider may itself be backed by
    // EnvironmentRatingData_Factory, so its dependencies are resolved here too.
    return newInstance(
        patientRatingServiceProvider.get(),
        environmentRatingDataProvider.get(),
        insightsProvider.get());
  }

  public static RatingsImpl_Factory create(
      Provider<PatientRatingService> patientRatingServiceProvider,
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<Insights> insightsProvider) {
    return new RatingsImpl_Factory(
        patientRatingServiceProvider, environmentRatingDataProvider, insightsProvider);
  }

  public static RatingsImpl newInstance(
      PatientRatingService patientRatingService,
      EnvironmentRatingData environmentRatingData,
      Insights insights) {
    // This is a direct constructor call with no checks, so any null argument is passed through
    // unchanged.
    return new RatingsImpl(patientRatingService, environmentRatingData, insights);
  }
}
