/*
 * Fills the ratingDeactivationDialogViewModel field of an existing
 * RatingDeactivationDialogFragment instead of constructing the fragment. injectMembers resolves
 * the stored provider and passes the view model to the static injector method, which assigns the
 * field directly.
 */
package com.galvemex.mobileapps.userinterface.settings.patientratings;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RatingDeactivationDialogFragment_MembersInjector implements MembersInjector<RatingDeactivationDialogFragment> {
  /**
   * Resolved once per injectMembers call, so each injection asks the provider again.
   */
  private final Provider<RatingDeactivationDialogViewModel> ratingDeactivationDialogViewModelProvider;

  public RatingDeactivationDialogFragment_MembersInjector(
      Provider<RatingDeactivationDialogViewModel> ratingDeactivationDialogViewModelProvider) {
    this.ratingDeactivationDialogViewModelProvider = ratingDeactivationDialogViewModelProvider;
  }

  public static MembersInjector<RatingDeactivationDialogFragment> create(
      Provider<RatingDeactivationDialogViewModel> ratingDeactivationDialogViewModelProvider) {
    return new RatingDeactivationDialogFragment_MembersInjector(ratingDeactivationDialogViewModelProvider);
  }

  /**
   * Works the same as the other create, after adapting the javax.inject.Provider to Dagger's
   * Provider type.
   */
  public static MembersInjector<RatingDeactivationDialogFragment> create(
      javax.inject.Provider<RatingDeactivationDialogViewModel> ratingDeactivationDialogViewModelProvider) {
    return new RatingDeactivationDialogFragment_MembersInjector(Providers.asDaggerProvider(ratingDeactivationDialogViewModelProvider));
  }

  @Override
  public void injectMembers(RatingDeactivationDialogFragment instance) {
    injectRatingDeactivationDialogViewModel(instance, ratingDeactivationDialogViewModelProvider.get());
  }

  /**
   * The annotation names the target field. The plain assignment compiles only because that field
   * is not private and this class is in the fragment's package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.patientratings.RatingDeactivationDialogFragment.ratingDeactivationDialogViewModel")
  public static void injectRatingDeactivationDialogViewModel(
      RatingDeactivationDialogFragment instance,
      RatingDeactivationDialogViewModel ratingDeactivationDialogViewModel) {
    instance.ratingDeactivationDialogViewModel = ratingDeactivationDialogViewModel;
  }
}
