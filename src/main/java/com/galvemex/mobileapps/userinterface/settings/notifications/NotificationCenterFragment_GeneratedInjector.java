/*
 * Declares a single hook for filling a NotificationCenterFragment's injected members.
 */
package com.galvemex.mobileapps.userinterface.settings.notifications;

public interface NotificationCenterFragment_GeneratedInjector {
  void injectNotificationCenterFragment(NotificationCenterFragment notificationCenterFragment);
}
