/*
 * Fills the two injectable fields of a RatingNumberOfPeopleFragment from Dagger providers: first
 * the permission state provider, set through the base class's injector, then the fragment's own
 * RatingNumberOfPeopleViewModel. Both values are fetched from their providers at the moment
 * injectMembers runs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RatingNumberOfPeopleFragment_MembersInjector implements MembersInjector<RatingNumberOfPeopleFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Whether the fragment gets a shared or a new view model depends on how this provider is scoped,
   * which this class does not control.
   */
  private final Provider<RatingNumberOfPeopleViewModel> ratingNumberOfPeopleViewModelProvider;

  public RatingNumberOfPeopleFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingNumberOfPeopleViewModel> ratingNumberOfPeopleViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.ratingNumberOfPeopleViewModelProvider = ratingNumberOfPeopleViewModelProvider;
  }

  public static MembersInjector<RatingNumberOfPeopleFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingNumberOfPeopleViewModel> ratingNumberOfPeopleViewModelProvider) {
    return new RatingNumberOfPeopleFragment_MembersInjector(permissionStateProvider, ratingNumberOfPeopleViewModelProvider);
  }

  /**
   * Sets the base class field before the subclass field, in the same order as the other fragment
   * injectors in this package.
   */
  @Override
  public void injectMembers(RatingNumberOfPeopleFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRatingNumberOfPeopleViewModel(instance, ratingNumberOfPeopleViewModelProvider.get());
  }

  /**
   * Writes the field directly, so the target field must be at least package visible; the
   * annotation names it by its qualified path.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingNumberOfPeopleFragment.ratingNumberOfPeopleViewModel")
  public static void injectRatingNumberOfPeopleViewModel(RatingNumberOfPeopleFragment instance,
      RatingNumberOfPeopleViewModel ratingNumberOfPeopleViewModel) {
    instance.ratingNumberOfPeopleViewModel = ratingNumberOfPeopleViewModel;
  }
}
