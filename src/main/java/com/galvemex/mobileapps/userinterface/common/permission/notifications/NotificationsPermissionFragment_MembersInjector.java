/*
 * Injects a NotificationsPermissionFragment's dependencies. It first sets the
 * PermissionStateProvider field inherited from PermissionFragmentBase, through that class's static
 * injector, and then the fragment's own notificationsPermissionViewModel field. The location
 * permission fragment injector uses the same two-step layout, so a change to the base-class field
 * affects both.
 */
package com.galvemex.mobileapps.userinterface.common.permission.notifications;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationsPermissionFragment_MembersInjector implements MembersInjector<NotificationsPermissionFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<NotificationsPermissionViewModel> notificationsPermissionViewModelProvider;

  public NotificationsPermissionFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<NotificationsPermissionViewModel> notificationsPermissionViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.notificationsPermissionViewModelProvider = notificationsPermissionViewModelProvider;
  }

  public static MembersInjector<NotificationsPermissionFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<NotificationsPermissionViewModel> notificationsPermissionViewModelProvider) {
    return new NotificationsPermissionFragment_MembersInjector(permissionStateProvider, notificationsPermissionViewModelProvider);
  }

  @Override
  public void injectMembers(NotificationsPermissionFragment instance) {
    // The base-class field is set first, then the subclass field. Both values come fresh from
    // their providers on every injectMembers call.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectNotificationsPermissionViewModel(instance, notificationsPermissionViewModelProvider.get());
  }

  /**
   * The annotation names the field this setter assigns. The direct assignment requires that field
   * to be non-private in NotificationsPermissionFragment.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.common.permission.notifications.NotificationsPermissionFragment.notificationsPermissionViewModel")
  public static void injectNotificationsPermissionViewModel(NotificationsPermissionFragment instance,
      NotificationsPermissionViewModel notificationsPermissionViewModel) {
    instance.notificationsPermissionViewModel = notificationsPermissionViewModel;
  }
}
