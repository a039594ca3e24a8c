/*
 * Fills the noConnectionsViewModel field of a NoConnectionFragment that already exists, as
 * Dagger's MembersInjector does for field injection. injectMembers pulls a value from the stored
 * Provider on each call and routes it through the static injectNoConnectionsViewModel, which does
 * the plain field assignment and can be called alone.
 */
package com.galvemex.mobileapps.userinterface.settings;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NoConnectionFragment_MembersInjector implements MembersInjector<NoConnectionFragment> {
  private final Provider<NoConnectionsViewModel> noConnectionsViewModelProvider;

  public NoConnectionFragment_MembersInjector(
      Provider<NoConnectionsViewModel> noConnectionsViewModelProvider) {
    this.noConnectionsViewModelProvider = noConnectionsViewModelProvider;
  }

  public static MembersInjector<NoConnectionFragment> create(
      Provider<NoConnectionsViewModel> noConnectionsViewModelProvider) {
    return new NoConnectionFragment_MembersInjector(noConnectionsViewModelProvider);
  }

  @Override
  public void injectMembers(NoConnectionFragment instance) {
    injectNoConnectionsViewModel(instance, noConnectionsViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.NoConnectionFragment.noConnectionsViewModel")
  public static void injectNoConnectionsViewModel(NoConnectionFragment instance,
      NoConnectionsViewModel noConnectionsViewModel) {
    // Direct assignment requires the field to be visible from this class, which shares the
    // fragment's package.
    instance.noConnectionsViewModel = noConnectionsViewModel;
  }
}
