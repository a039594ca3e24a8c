/*
 * Builds RatingEnvironmentViewModel instances for Dagger from providers of EnvironmentRatingData
 * and TranslationManager. get resolves both providers and forwards them to newInstance, which
 * calls the view model's constructor. A new view model results from every call.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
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
public final class RatingEnvironmentViewModel_Factory implements Factory<RatingEnvironmentViewModel> {
  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  public RatingEnvironmentViewModel_Factory(
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<TranslationManager> translationManagerProvider) {
    this.environmentRatingDataProvider = environmentRatingDataProvider;
    this.translationManagerProvider = translationManagerProvider;
  }

  @Override
  public RatingEnvironmentViewModel get() {
    return newInstance(environmentRatingDataProvider.get(), translationManagerProvider.get());
  }

  public static RatingEnvironmentViewModel_Factory create(
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<TranslationManager> translationManagerProvider) {
    return new RatingEnvironmentViewModel_Factory(environmentRatingDataProvider, translationManagerProvider);
  }

  // Environment data comes before the TranslationManager here, the reverse of
  // RatingDetailsViewModel_Factory. Keep this order in step with this view model's own
  // constructor.
  public static RatingEnvironmentViewModel newInstance(
      EnvironmentRatingData environmentRatingData, TranslationManager translationManager) {
    return new RatingEnvironmentViewModel(environmentRatingData, translationManager);
  }
}
