/*
 * Populates a RatingDetailsFragment with a permission state provider and a RatingDetailsViewModel,
 * each taken from a Dagger provider captured at construction. injectMembers resolves both
 * providers on every call. It passes the permission value to the base-class injector and writes
 * the view model directly into the fragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingDetailsFragment_MembersInjector implements MembersInjector<RatingDetailsFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<RatingDetailsViewModel> ratingDetailsViewModelProvider;

  public RatingDetailsFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingDetailsViewModel> ratingDetailsViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.ratingDetailsViewModelProvider = ratingDetailsViewModelProvider;
  }

  public static MembersInjector<RatingDetailsFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingDetailsViewModel> ratingDetailsViewModelProvider) {
    return new RatingDetailsFragment_MembersInjector(permissionStateProvider, ratingDetailsViewModelProvider);
  }

  @Override
  public void injectMembers(RatingDetailsFragment instance) {
    // The base-class field is set before the fragment's own view model field, and both values come
    // from fresh provider reads.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRatingDetailsViewModel(instance, ratingDetailsViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingDetailsFragment.ratingDetailsViewModel")
  public static void injectRatingDetailsViewModel(RatingDetailsFragment instance,
      RatingDetailsViewModel ratingDetailsViewModel) {
    // This is a direct field write, so the fragment's view model field must be visible within this
    // package.
    instance.ratingDetailsViewModel = ratingDetailsViewModel;
  }
}
