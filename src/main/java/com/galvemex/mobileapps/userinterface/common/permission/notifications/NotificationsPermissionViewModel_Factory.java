/*
 * Creates NotificationsPermissionViewModel instances for Dagger from a single
 * NotificationPermissionWorkflowManager. get asks the stored provider for the manager and passes
 * it to newInstance, which calls the constructor. create returns a new factory wrapping the given
 * provider each time it is called.
 */
package com.galvemex.mobileapps.userinterface.common.permission.notifications;

import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsPermissionViewModel_Factory implements Factory<NotificationsPermissionViewModel> {
  private final Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider;

  public NotificationsPermissionViewModel_Factory(
      Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider) {
    this.notificationPermissionWorkflowManagerProvider = notificationPermissionWorkflowManagerProvider;
  }

  @Override
  public NotificationsPermissionViewModel get() {
    // The manager is looked up on each get, so two view models share one manager only if its
    // binding is scoped.
    return newInstance(notificationPermissionWorkflowManagerProvider.get());
  }

  public static NotificationsPermissionViewModel_Factory create(
      Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider) {
    return new NotificationsPermissionViewModel_Factory(notificationPermissionWorkflowManagerProvider);
  }

  public static NotificationsPermissionViewModel newInstance(
      NotificationPermissionWorkflowManager notificationPermissionWorkflowManager) {
    return new NotificationsPermissionViewModel(notificationPermissionWorkflowManager);
  }
}
