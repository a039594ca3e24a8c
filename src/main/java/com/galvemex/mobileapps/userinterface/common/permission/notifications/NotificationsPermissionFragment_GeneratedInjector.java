/*
 * Declares the hook through which a Dagger component injects a NotificationsPermissionFragment.
 */
package com.galvemex.mobileapps.userinterface.common.permission.notifications;

public interface NotificationsPermissionFragment_GeneratedInjector {
  void injectNotificationsPermissionFragment(NotificationsPermissionFragment fragment);
}
