/*
 * Injects a RatingSelectionFragment: first its base class gets a PermissionStateProvider, then its
 * own field gets a RatingSelectionViewModel, each taken from a provider when injectMembers is
 * called.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RatingSelectionFragment_MembersInjector implements MembersInjector<RatingSelectionFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Queried once per injectMembers call, so injecting the same fragment a second time replaces the
   * view model field with whatever the provider returns then.
   */
  private final Provider<RatingSelectionViewModel> ratingSelectionViewModelProvider;

  public RatingSelectionFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingSelectionViewModel> ratingSelectionViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.ratingSelectionViewModelProvider = ratingSelectionViewModelProvider;
  }

  public static MembersInjector<RatingSelectionFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingSelectionViewModel> ratingSelectionViewModelProvider) {
    return new RatingSelectionFragment_MembersInjector(permissionStateProvider, ratingSelectionViewModelProvider);
  }

  @Override
  public void injectMembers(RatingSelectionFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRatingSelectionViewModel(instance, ratingSelectionViewModelProvider.get());
  }

  /**
   * Static setter that other injectors can reuse; it writes only this one field and leaves the
   * base class untouched.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingSelectionFragment.ratingSelectionViewModel")
  public static void injectRatingSelectionViewModel(RatingSelectionFragment instance,
      RatingSelectionViewModel ratingSelectionViewModel) {
    instance.ratingSelectionViewModel = ratingSelectionViewModel;
  }
}
