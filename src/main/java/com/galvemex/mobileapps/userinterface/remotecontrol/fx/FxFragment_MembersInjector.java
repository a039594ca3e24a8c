/*
 * Fills the notificationViewModel field of an existing FxFragment, taking the value from a
 * provider each time injectMembers runs.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FxFragment_MembersInjector implements MembersInjector<FxFragment> {
  private final Provider<NotificationViewModel> notificationViewModelProvider;

  public FxFragment_MembersInjector(
      Provider<NotificationViewModel> notificationViewModelProvider) {
    this.notificationViewModelProvider = notificationViewModelProvider;
  }

  public static MembersInjector<FxFragment> create(
      Provider<NotificationViewModel> notificationViewModelProvider) {
    return new FxFragment_MembersInjector(notificationViewModelProvider);
  }

  @Override
  public void injectMembers(FxFragment instance) {
    // The provider is called once per injection, so injecting the same fragment twice can store a
    // different view model unless the provider hands back a shared one.
    injectNotificationViewModel(instance, notificationViewModelProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.remotecontrol.fx.FxFragment.notificationViewModel")
  public static void injectNotificationViewModel(FxFragment instance,
      NotificationViewModel notificationViewModel) {
    // Direct assignment means the field cannot be private. Any value already in the field is
    // overwritten.
    instance.notificationViewModel = notificationViewModel;
  }
}
