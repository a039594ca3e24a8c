/*
 * Builds RatingCurrentSituationViewModel instances for Dagger from a single EnvironmentRatingData
 * provider. get resolves the provider and passes the value to newInstance, which calls the view
 * model's constructor.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RatingCurrentSituationViewModel_Factory implements Factory<RatingCurrentSituationViewModel> {
  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  public RatingCurrentSituationViewModel_Factory(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    this.environmentRatingDataProvider = environmentRatingDataProvider;
  }

  // A new view model is created on every get call. Whether the EnvironmentRatingData is shared
  // depends on how its provider is bound.
  @Override
  public RatingCurrentSituationViewModel get() {
    return newInstance(environmentRatingDataProvider.get());
  }

  public static RatingCurrentSituationViewModel_Factory create(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    return new RatingCurrentSituationViewModel_Factory(environmentRatingDataProvider);
  }

  public static RatingCurrentSituationViewModel newInstance(
      EnvironmentRatingData environmentRatingData) {
    return new RatingCurrentSituationViewModel(environmentRatingData);
  }
}
