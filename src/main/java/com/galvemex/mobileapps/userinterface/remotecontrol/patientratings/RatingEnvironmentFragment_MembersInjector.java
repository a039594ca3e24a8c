/*
 * Supplies a RatingEnvironmentFragment with its permission state provider and its
 * RatingEnvironmentViewModel. Both come from Dagger providers stored by the constructor or the
 * static create. Each injectMembers call resolves both providers, delegates the permission field
 * to the base-class injector, and then assigns the view model field directly.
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
public final class RatingEnvironmentFragment_MembersInjector implements MembersInjector<RatingEnvironmentFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<RatingEnvironmentViewModel> ratingEnvironmentViewModelProvider;

  public RatingEnvironmentFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingEnvironmentViewModel> ratingEnvironmentViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.ratingEnvironmentViewModelProvider = ratingEnvironmentViewModelProvider;
  }

  public static MembersInjector<RatingEnvironmentFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingEnvironmentViewModel> ratingEnvironmentViewModelProvider) {
    return new RatingEnvironmentFragment_MembersInjector(permissionStateProvider, ratingEnvironmentViewModelProvider);
  }

  @Override
  public void injectMembers(RatingEnvironmentFragment instance) {
    // The inherited field is injected before the subclass field. A provider that fails stops
    // injection before the view model is assigned.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRatingEnvironmentViewModel(instance, ratingEnvironmentViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingEnvironmentFragment.ratingEnvironmentViewModel")
  public static void injectRatingEnvironmentViewModel(RatingEnvironmentFragment instance,
      RatingEnvironmentViewModel ratingEnvironmentViewModel) {
    // The field is assigned from outside the fragment class, so it cannot be private.
    instance.ratingEnvironmentViewModel = ratingEnvironmentViewModel;
  }
}
