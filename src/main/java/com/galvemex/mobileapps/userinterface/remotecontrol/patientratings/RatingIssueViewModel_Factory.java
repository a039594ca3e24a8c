/*
 * Builds RatingIssueViewModel instances from a list item factory supplied by the caller, plus
 * EnvironmentRatingData and SituationProblemTypeMapper taken from providers. The list item factory
 * comes in on each call rather than from a provider, and RatingIssueViewModel_Factory_Impl exposes
 * this class through the RatingIssueViewModel.Factory interface.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.patientinsights.SituationProblemTypeMapper;
import com.galvemex.mobileapps.patientinsights.ratings.EnvironmentRatingData;

import dagger.internal.Provider;

public final class RatingIssueViewModel_Factory {
  private final Provider<EnvironmentRatingData> environmentRatingDataProvider;

  private final Provider<SituationProblemTypeMapper> situationProblemTypeMapperProvider;

  public RatingIssueViewModel_Factory(
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<SituationProblemTypeMapper> situationProblemTypeMapperProvider) {
    this.environmentRatingDataProvider = environmentRatingDataProvider;
    this.situationProblemTypeMapperProvider = situationProblemTypeMapperProvider;
  }

  /**
   * The given factory is passed on unchanged, while both providers are asked for a value on every
   * call.
   */
  public RatingIssueViewModel get(RatingIssueListItemViewModel.Factory ratingIssueListItemViewModelFactory) {
    return newInstance(ratingIssueListItemViewModelFactory, environmentRatingDataProvider.get(), situationProblemTypeMapperProvider.get());
  }

  public static RatingIssueViewModel_Factory create(
      Provider<EnvironmentRatingData> environmentRatingDataProvider,
      Provider<SituationProblemTypeMapper> situationProblemTypeMapperProvider) {
    return new RatingIssueViewModel_Factory(environmentRatingDataProvider, situationProblemTypeMapperProvider);
  }

  /**
   * Static entry that calls the constructor directly, for callers that already hold all three
   * dependencies.
   */
  public static RatingIssueViewModel newInstance(
      RatingIssueListItemViewModel.Factory ratingIssueListItemViewModelFactory,
      EnvironmentRatingData environmentRatingData,
      SituationProblemTypeMapper situationProblemTypeMapper) {
    return new RatingIssueViewModel(ratingIssueListItemViewModelFactory, environmentRatingData, situationProblemTypeMapper);
  }
}
