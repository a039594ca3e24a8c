/*
 * Builds RatingFeedbackCategoriesViewModel instances for Dagger from an EnvironmentRatingData
 * provider. get asks the provider for a value on every call and passes it to newInstance, the one
 * place the constructor is called.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RatingFeedbackCategoriesViewModel_Factory implements Factory<RatingFeedbackCategoriesViewModel> {
  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  public RatingFeedbackCategoriesViewModel_Factory(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    this.environmentRatingDataProvider = environmentRatingDataProvider;
  }

  @Override
  public RatingFeedbackCategoriesViewModel get() {
    return newInstance(environmentRatingDataProvider.get());
  }

  public static RatingFeedbackCategoriesViewModel_Factory create(
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    return new RatingFeedbackCategoriesViewModel_Factory(environmentRatingDataProvider);
  }

  /**
   * Static, so code that already holds an EnvironmentRatingData can build the view model without
   * any provider.
   */
  public static RatingFeedbackCategoriesViewModel newInstance(
      EnvironmentRatingData environmentRatingData) {
    return new RatingFeedbackCategoriesViewModel(environmentRatingData);
  }
}
