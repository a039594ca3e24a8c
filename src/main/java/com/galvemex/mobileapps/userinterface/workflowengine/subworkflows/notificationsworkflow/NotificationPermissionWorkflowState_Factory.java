/*
 * Creates NotificationPermissionWorkflowState objects with no inputs: get() and newInstance() each
 * return a new state, while create() hands back one shared factory that holds no fields.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow;

import dagger.internal.Factory;

public final class NotificationPermissionWorkflowState_Factory implements Factory<NotificationPermissionWorkflowState> {
  @Override
  public NotificationPermissionWorkflowState get() {
    return newInstance();
  }

  public static NotificationPermissionWorkflowState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationPermissionWorkflowState newInstance() {
    return new NotificationPermissionWorkflowState();
  }

  /**
   * The JVM initialises this holder only on first use, so the single factory is created lazily at
   * the first create() call. Class initialisation ensures every thread sees that same instance.
   */
  private static final class InstanceHolder {
    static final NotificationPermissionWorkflowState_Factory INSTANCE = new NotificationPermissionWorkflowState_Factory();
  }
}
