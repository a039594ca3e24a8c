/*
 * Injects the fields of a RatingCurrentSituationFragment from two Dagger providers: one for
 * permission state and one for its view model. The providers are captured once at construction.
 * Each injectMembers call fetches fresh values from them, first setting the base class's
 * permission state provider through PermissionFragmentBase_MembersInjector and then setting the
 * fragment's view model field. The static field setter is public, so the view model can also be
 * assigned without going through the providers.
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
public final class RatingCurrentSituationFragment_MembersInjector implements MembersInjector<RatingCurrentSituationFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<RatingCurrentSituationViewModel> ratingCurrentSituationViewModelProvider;

  public RatingCurrentSituationFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingCurrentSituationViewModel> ratingCurrentSituationViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.ratingCurrentSituationViewModelProvider = ratingCurrentSituationViewModelProvider;
  }

  public static MembersInjector<RatingCurrentSituationFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingCurrentSituationViewModel> ratingCurrentSituationViewModelProvider) {
    return new RatingCurrentSituationFragment_MembersInjector(permissionStateProvider, ratingCurrentSituationViewModelProvider);
  }

  @Override
  public void injectMembers(RatingCurrentSituationFragment instance) {
    // The order is base class first, then the subclass field. Each call reads from the providers,
    // so repeated injection may give different instances unless those providers are scoped.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRatingCurrentSituationViewModel(instance, ratingCurrentSituationViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingCurrentSituationFragment.ratingCurrentSituationViewModel")
  public static void injectRatingCurrentSituationViewModel(
      RatingCurrentSituationFragment instance,
      RatingCurrentSituationViewModel ratingCurrentSituationViewModel) {
    // This direct assignment needs the fragment's field to be non-private and reachable from this
    // package.
    instance.ratingCurrentSituationViewModel = ratingCurrentSituationViewModel;
  }
}
