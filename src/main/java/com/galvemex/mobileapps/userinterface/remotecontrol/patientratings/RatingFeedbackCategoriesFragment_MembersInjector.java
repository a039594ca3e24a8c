/*
 * Fills the injectable fields of a RatingFeedbackCategoriesFragment from Dagger providers.
 * injectMembers first sets the permission state provider field through the base class's injector,
 * then sets the fragment's own view model field, asking each provider for a value at that moment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RatingFeedbackCategoriesFragment_MembersInjector implements MembersInjector<RatingFeedbackCategoriesFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Each injection asks this provider again, so whether fragments share one view model depends on
   * how the provider is scoped, not on this class.
   */
  private final Provider<RatingFeedbackCategoriesViewModel> ratingFeedbackCategoriesViewModelProvider;

  public RatingFeedbackCategoriesFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingFeedbackCategoriesViewModel> ratingFeedbackCategoriesViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.ratingFeedbackCategoriesViewModelProvider = ratingFeedbackCategoriesViewModelProvider;
  }

  public static MembersInjector<RatingFeedbackCategoriesFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingFeedbackCategoriesViewModel> ratingFeedbackCategoriesViewModelProvider) {
    return new RatingFeedbackCategoriesFragment_MembersInjector(permissionStateProvider, ratingFeedbackCategoriesViewModelProvider);
  }

  @Override
  public void injectMembers(RatingFeedbackCategoriesFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRatingFeedbackCategoriesViewModel(instance, ratingFeedbackCategoriesViewModelProvider.get());
  }

  /**
   * Writes the field directly, so the field must be at least package visible; the annotation names
   * the target field by its qualified path, and the method is static so other injectors can reuse
   * it.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingFeedbackCategoriesFragment.ratingFeedbackCategoriesViewModel")
  public static void injectRatingFeedbackCategoriesViewModel(
      RatingFeedbackCategoriesFragment instance,
      RatingFeedbackCategoriesViewModel ratingFeedbackCategoriesViewModel) {
    instance.ratingFeedbackCategoriesViewModel = ratingFeedbackCategoriesViewModel;
  }
}
