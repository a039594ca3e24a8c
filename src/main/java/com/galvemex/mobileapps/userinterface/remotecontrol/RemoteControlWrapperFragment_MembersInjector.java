/*
 * Fills the remoteControlWrapperViewModel field of a RemoteControlWrapperFragment. injectMembers
 * takes a value from the provider stored at construction and passes it to the static setter. That
 * setter also serves callers that already have a view model in hand.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RemoteControlWrapperFragment_MembersInjector implements MembersInjector<RemoteControlWrapperFragment> {
  private final Provider<RemoteControlWrapperViewModel> remoteControlWrapperViewModelProvider;

  public RemoteControlWrapperFragment_MembersInjector(
      Provider<RemoteControlWrapperViewModel> remoteControlWrapperViewModelProvider) {
    this.remoteControlWrapperViewModelProvider = remoteControlWrapperViewModelProvider;
  }

  public static MembersInjector<RemoteControlWrapperFragment> create(
      Provider<RemoteControlWrapperViewModel> remoteControlWrapperViewModelProvider) {
    return new RemoteControlWrapperFragment_MembersInjector(remoteControlWrapperViewModelProvider);
  }

  @Override
  public void injectMembers(RemoteControlWrapperFragment instance) {
    // Each injection calls get once. Whether the view model is shared across fragments follows
    // from the provider's scope.
    injectRemoteControlWrapperViewModel(instance, remoteControlWrapperViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.RemoteControlWrapperFragment.remoteControlWrapperViewModel")
  public static void injectRemoteControlWrapperViewModel(RemoteControlWrapperFragment instance,
      RemoteControlWrapperViewModel remoteControlWrapperViewModel) {
    // The assignment is direct, so the field must be non-private and visible in this package.
    instance.remoteControlWrapperViewModel = remoteControlWrapperViewModel;
  }
}
