/*
 * Fills a CoachMessageFragment's injected fields: the permission state provider held by its base
 * class, and a factory for message view models. The fragment receives a
 * CoachMessageViewModel.Factory rather than a ready view model, because building a message view
 * model needs a CoachMessageItem argument, as CoachMessageViewModel_Factory shows. injectMembers
 * sets the base-class field first, then the factory, pulling each value from its provider at that
 * moment.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CoachMessageFragment_MembersInjector implements MembersInjector<CoachMessageFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  /**
   * Provides the factory, not a view model; a caller passes an item to its create method to obtain
   * each view model.
   */
  private final Provider<CoachMessageViewModel.Factory> coachMessageViewModelFactoryProvider;

  public CoachMessageFragment_MembersInjector(Provider<PermissionStateProvider> permissionStateProvider,
                                              Provider<CoachMessageViewModel.Factory> coachMessageViewModelFactoryProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.coachMessageViewModelFactoryProvider = coachMessageViewModelFactoryProvider;
  }

  public static MembersInjector<CoachMessageFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<CoachMessageViewModel.Factory> coachMessageViewModelFactoryProvider) {
    return new CoachMessageFragment_MembersInjector(permissionStateProvider, coachMessageViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CoachMessageFragment instance) {
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectCoachMessageViewModelFactory(instance, coachMessageViewModelFactoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.support.coachhistory.CoachMessageFragment.coachMessageViewModelFactory")
  public static void injectCoachMessageViewModelFactory(CoachMessageFragment instance,
      CoachMessageViewModel.Factory coachMessageViewModelFactory) {
    // The field must stay visible in this package for this assignment to compile.
    instance.coachMessageViewModelFactory = coachMessageViewModelFactory;
  }
}
