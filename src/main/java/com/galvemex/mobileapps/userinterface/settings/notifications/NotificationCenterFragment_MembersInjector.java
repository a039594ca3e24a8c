/*
 * Injects the two fields of a NotificationCenterFragment. PermissionFragmentBase_MembersInjector
 * sets the permission state provider, and injectNotificationCenterViewModel sets the view model.
 * Both providers stay unresolved until injectMembers, which pulls one value from each on every
 * call.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCenterFragment_MembersInjector implements MembersInjector<NotificationCenterFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<NotificationCenterViewModel> notificationCenterViewModelProvider;

  public NotificationCenterFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<NotificationCenterViewModel> notificationCenterViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.notificationCenterViewModelProvider = notificationCenterViewModelProvider;
  }

  // Same as the constructor, but gives callers a static entry point that returns the
  // MembersInjector interface.
  public static MembersInjector<NotificationCenterFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<NotificationCenterViewModel> notificationCenterViewModelProvider) {
    return new NotificationCenterFragment_MembersInjector(permissionStateProvider, notificationCenterViewModelProvider);
  }

  @Override
  public void injectMembers(NotificationCenterFragment instance) {
    // The inherited permission field is set first, then the fragment's own view model field.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectNotificationCenterViewModel(instance, notificationCenterViewModelProvider.get());
  }

  // Assigns the field directly, so it must stay non-private and in this package. The annotation
  // names the exact field written.
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.settings.notifications.NotificationCenterFragment.notificationCenterViewModel")
  public static void injectNotificationCenterViewModel(NotificationCenterFragment instance,
      NotificationCenterViewModel notificationCenterViewModel) {
    instance.notificationCenterViewModel = notificationCenterViewModel;
  }
}
