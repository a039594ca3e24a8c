/*
 * Creates RatingDetailsViewModel instances for Dagger from providers of a TranslationManager,
 * EnvironmentRatingData and Ratings. get resolves all three providers and hands them to
 * newInstance, which invokes the constructor. Callers holding ready objects can call newInstance
 * directly.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;
import com.galvemex.mobileapps.patientinsights.ratings.facade.Ratings;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RatingDetailsViewModel_Factory implements Factory<RatingDetailsViewModel> {
  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  private final Provider<Ratings> ratingsProvider;

  public RatingDetailsViewModel_Factory(Provider<TranslationManager> translationManagerProvider,
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<Ratings> ratingsProvider) {
    this.translationManagerProvider = translationManagerProvider;
    this.environmentRatingDataProvider = environmentRatingDataProvider;
    this.ratingsProvider = ratingsProvider;
  }

  // No instance is cached here, so every get call builds a new view model. Sharing of the
  // underlying data or translation objects depends on the providers' bindings.
  @Override
  public RatingDetailsViewModel get() {
    return newInstance(translationManagerProvider.get(), environmentRatingDataProvider.get(), ratingsProvider.get());
  }

  public static RatingDetailsViewModel_Factory create(
      Provider<TranslationManager> translationManagerProvider,
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<Ratings> ratingsProvider) {
    return new RatingDetailsViewModel_Factory(translationManagerProvider, environmentRatingDataProvider, ratingsProvider);
  }

  // The parameter order is translation, environment data, ratings, and it must stay aligned with
  // the view model constructor. The environment view model factory orders its shared types
  // differently.
  public static RatingDetailsViewModel newInstance(TranslationManager translationManager,
      EnvironmentRatingData environmentRatingData, Ratings ratings) {
    return new RatingDetailsViewModel(translationManager, environmentRatingData, ratings);
  }
}
