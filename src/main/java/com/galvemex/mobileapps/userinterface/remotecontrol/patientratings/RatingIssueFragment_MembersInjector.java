/*
 * Fills a RatingIssueFragment's injectable fields: the permission state provider declared by its
 * base class, plus two factories rather than finished view models. With
 * RatingIssueViewModel.Factory and RatingIssueListItemViewModel.Factory, the fragment can build
 * view models itself from arguments known only at run time; the Factory_Impl classes in this
 * package implement those interfaces. injectMembers sets the three fields in a fixed order, base
 * class first.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RatingIssueFragment_MembersInjector implements MembersInjector<RatingIssueFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Yields the factory the fragment uses to create its RatingIssueViewModel; that factory's create
   * method takes a list item factory as its argument.
   */
  private final Provider<RatingIssueViewModel.Factory> ratingIssueViewModelFactoryProvider;

  /**
   * The same list item factory type that RatingIssueViewModel.Factory.create takes as its
   * argument.
   */
  private final Provider<RatingIssueListItemViewModel.Factory> ratingIssueListItemViewModelFactoryProvider;

  public RatingIssueFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingIssueViewModel.Factory> ratingIssueViewModelFactoryProvider,
      Provider<RatingIssueListItemViewModel.Factory> ratingIssueListItemViewModelFactoryProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.ratingIssueViewModelFactoryProvider = ratingIssueViewModelFactoryProvider;
    this.ratingIssueListItemViewModelFactoryProvider = ratingIssueListItemViewModelFactoryProvider;
  }

  public static MembersInjector<RatingIssueFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<RatingIssueViewModel.Factory> ratingIssueViewModelFactoryProvider,
      Provider<RatingIssueListItemViewModel.Factory> ratingIssueListItemViewModelFactoryProvider) {
    return new RatingIssueFragment_MembersInjector(permissionStateProvider, ratingIssueViewModelFactoryProvider, ratingIssueListItemViewModelFactoryProvider);
  }

  /**
   * Calls each provider's get once per injection, so three values are requested for every fragment
   * instance injected.
   */
  @Override
  public void injectMembers(RatingIssueFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectRatingIssueViewModelFactory(instance, ratingIssueViewModelFactoryProvider.get());
    injectRatingIssueListItemViewModelFactory(instance, ratingIssueListItemViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private; the annotation names the target
   * field by its qualified path.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingIssueFragment.ratingIssueViewModelFactory")
  public static void injectRatingIssueViewModelFactory(RatingIssueFragment instance,
      RatingIssueViewModel.Factory ratingIssueViewModelFactory) {
    instance.ratingIssueViewModelFactory = ratingIssueViewModelFactory;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.RatingIssueFragment.ratingIssueListItemViewModelFactory")
  public static void injectRatingIssueListItemViewModelFactory(RatingIssueFragment instance,
      RatingIssueListItemViewModel.Factory ratingIssueListItemViewModelFactory) {
    instance.ratingIssueListItemViewModelFactory = ratingIssueListItemViewModelFactory;
  }
}
