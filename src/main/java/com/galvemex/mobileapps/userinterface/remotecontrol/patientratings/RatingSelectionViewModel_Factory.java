/*
 * Creates RatingSelectionViewModel instances for Dagger. get draws an EnvironmentRatingData from
 * the provider every time and passes it to newInstance, which calls the constructor.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RatingSelectionViewModel_Factory implements Factory<RatingSelectionViewModel> {
  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  public RatingSelectionViewModel_Factory(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    this.environmentRatingDataProvider = environmentRatingDataProvider;
  }

  @Override
  public RatingSelectionViewModel get() {
    return newInstance(environmentRatingDataProvider.get());
  }

  /**
   * Builds only the factory, so no view model exists until get is called.
   */
  public static RatingSelectionViewModel_Factory create(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    return new RatingSelectionViewModel_Factory(environmentRatingDataProvider);
  }

  public static RatingSelectionViewModel newInstance(EnvironmentRatingData environmentRatingData) {
    return new RatingSelectionViewModel(environmentRatingData);
  }
}
