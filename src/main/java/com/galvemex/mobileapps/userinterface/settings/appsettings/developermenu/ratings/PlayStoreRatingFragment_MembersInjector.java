/*
 * Fills the Dagger-injected fields of a PlayStoreRatingFragment from two providers held since
 * construction. injectMembers asks each provider for a value and writes it into the fragment. The
 * permission state provider goes through PermissionFragmentBase_MembersInjector, so the base-class
 * field is set before the view-model field. The static injectPlayStoreRatingViewModel does the
 * second write and can also be called on its own.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PlayStoreRatingFragment_MembersInjector
    implements MembersInjector<PlayStoreRatingFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<PlayStoreRatingViewModel> playStoreRatingViewModelProvider;

  public PlayStoreRatingFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PlayStoreRatingViewModel> playStoreRatingViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.playStoreRatingViewModelProvider = playStoreRatingViewModelProvider;
  }

  public static MembersInjector<PlayStoreRatingFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<PlayStoreRatingViewModel> playStoreRatingViewModelProvider) {
    return new PlayStoreRatingFragment_MembersInjector(permissionStateProvider, playStoreRatingViewModelProvider);
  }

  @Override
  public void injectMembers(PlayStoreRatingFragment instance) {
    // Provider.get runs on every injection, so whether two fragments share a view model depends on
    // how that binding is scoped, not on this class.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectPlayStoreRatingViewModel(instance, playStoreRatingViewModelProvider.get());
  }

  /**
   * The annotation names the fully qualified field that the method below writes, so it has to keep
   * matching that field's real name and owner.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.ratings.PlayStoreRatingFragment.playStoreRatingViewModel")
  public static void injectPlayStoreRatingViewModel(PlayStoreRatingFragment instance,
      PlayStoreRatingViewModel playStoreRatingViewModel) {
    // Writes the field directly from another class, so the field must stay non-private and
    // non-final for this assignment to compile.
    instance.playStoreRatingViewModel = playStoreRatingViewModel;
  }
}
