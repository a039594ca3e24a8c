/*
 * Builds ActivateInsightsUseCase objects for Dagger from two stored providers, one for
 * FittingIdentifierHashSource and one for PatientRatingService. Each get() call asks both
 * providers for a value and passes the two values, in that order, to newInstance, which calls the
 * constructor. A new use case object is therefore returned on every call.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.patientinsights.PatientRatingService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ActivateInsightsUseCase_Factory implements Factory<ActivateInsightsUseCase> {
  private final Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider;

  private final Provider<PatientRatingService> patientRatingServiceProvider;

  public ActivateInsightsUseCase_Factory(
      Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      Provider<PatientRatingService> patientRatingServiceProvider) {
    this.fittingIdentifierHashSourceProvider = fittingIdentifierHashSourceProvider;
    this.patientRatingServiceProvider = patientRatingServiceProvider;
  }

  @Override
  public ActivateInsightsUseCase get() {
    // The providers are queried on each call rather than once in the constructor, so every use
    // case built receives whatever each provider returns at that moment.
    return newInstance(fittingIdentifierHashSourceProvider.get(), patientRatingServiceProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so the fields hold a single
   * provider type whichever kind the caller has.
   */
  public static ActivateInsightsUseCase_Factory create(
      javax.inject.Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      javax.inject.Provider<PatientRatingService> patientRatingServiceProvider) {
    return new ActivateInsightsUseCase_Factory(Providers.asDaggerProvider(fittingIdentifierHashSourceProvider), Providers.asDaggerProvider(patientRatingServiceProvider));
  }

  public static ActivateInsightsUseCase_Factory create(
      Provider<FittingIdentifierHashSource> fittingIdentifierHashSourceProvider,
      Provider<PatientRatingService> patientRatingServiceProvider) {
    return new ActivateInsightsUseCase_Factory(fittingIdentifierHashSourceProvider, patientRatingServiceProvider);
  }

  /**
   * Builds the use case directly from ready values with no provider lookups; get() also ends here.
   */
  public static ActivateInsightsUseCase newInstance(FittingIdentifierHashSource fittingIdentifierHashSource,
      PatientRatingService patientRatingService) {
    return new ActivateInsightsUseCase(fittingIdentifierHashSource, patientRatingService);
  }
}
