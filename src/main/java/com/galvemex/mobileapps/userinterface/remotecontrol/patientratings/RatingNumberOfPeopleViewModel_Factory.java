/*
 * Creates RatingNumberOfPeopleViewModel instances for Dagger. get takes an EnvironmentRatingData
 * from the provider on every call and hands it to newInstance, the one place the constructor runs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RatingNumberOfPeopleViewModel_Factory implements Factory<RatingNumberOfPeopleViewModel> {
  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  public RatingNumberOfPeopleViewModel_Factory(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    this.environmentRatingDataProvider = environmentRatingDataProvider;
  }

  @Override
  public RatingNumberOfPeopleViewModel get() {
    return newInstance(environmentRatingDataProvider.get());
  }

  public static RatingNumberOfPeopleViewModel_Factory create(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    return new RatingNumberOfPeopleViewModel_Factory(environmentRatingDataProvider);
  }

  /**
   * Usable without a provider when an EnvironmentRatingData is already at hand, whereas create
   * only wraps a provider and builds nothing.
   */
  public static RatingNumberOfPeopleViewModel newInstance(
      EnvironmentRatingData environmentRatingData) {
    return new RatingNumberOfPeopleViewModel(environmentRatingData);
  }
}
