/*
 * Builds RatingIssueListItemViewModel instances from two kinds of input: a problem type and a
 * click callback passed in on each call, and a TranslationManager and EnvironmentRatingData taken
 * from providers. It implements no Dagger interface itself;
 * RatingIssueListItemViewModel_Factory_Impl wraps it to offer the two-argument create method.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
import com.galvemex.mobileapps.patientinsights.ProblemType;
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingIssueListItemViewModel_Factory {
  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  public RatingIssueListItemViewModel_Factory(
      Provider<TranslationManager> translationManagerProvider,
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    this.translationManagerProvider = translationManagerProvider;
    this.environmentRatingDataProvider = environmentRatingDataProvider;
  }

  /**
   * Both providers are asked again on each call, so every list item gets whatever instances they
   * return at that moment; the callback takes an Integer and returns Unit, the shape of a Kotlin
   * lambda.
   */
  public RatingIssueListItemViewModel get(ProblemType problemType,
      Function1<? super Integer, Unit> onItemClicked) {
    return newInstance(problemType, translationManagerProvider.get(), environmentRatingDataProvider.get(), onItemClicked);
  }

  public static RatingIssueListItemViewModel_Factory create(
      Provider<TranslationManager> translationManagerProvider,
      Provider<EnvironmentRatingData> environmentRatingDataProvider) {
    return new RatingIssueListItemViewModel_Factory(translationManagerProvider, environmentRatingDataProvider);
  }

  /**
   * The argument order differs from get: the provided dependencies sit between the problem type
   * and the callback, matching the view model constructor.
   */
  public static RatingIssueListItemViewModel newInstance(ProblemType problemType,
      TranslationManager translationManager, EnvironmentRatingData environmentRatingData,
      Function1<? super Integer, Unit> onItemClicked) {
    return new RatingIssueListItemViewModel(problemType, translationManager, environmentRatingData, onItemClicked);
  }
}
