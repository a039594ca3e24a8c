/*
 * Supplies NotificationPermissionWorkflowManager instances for Dagger from three providers: a
 * Context, a WorkflowScreenControllable and a ConnectionManagementWorkflowManager. Each get()
 * pulls one value from every provider and passes them to newInstance, which calls the manager's
 * constructor in that same order. The two static create overloads let a component wire it from
 * either javax.inject or dagger.internal providers.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow;

import android.content.Context;

import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationPermissionWorkflowManager_Factory implements Factory<NotificationPermissionWorkflowManager> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  private final Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider;

  public NotificationPermissionWorkflowManager_Factory(Provider<Context> contextProvider,
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider) {
    this.contextProvider = contextProvider;
    this.screenControllerProvider = screenControllerProvider;
    this.connectionManagementWorkflowManagerProvider = connectionManagementWorkflowManagerProvider;
  }

  @Override
  public NotificationPermissionWorkflowManager get() {
    // Providers are queried in the order context, screen controller, connection manager. A new
    // manager is built on every call, and whether the three arguments are shared across calls
    // depends only on how those providers are scoped.
    return newInstance(contextProvider.get(), screenControllerProvider.get(), connectionManagementWorkflowManagerProvider.get());
  }

  public static NotificationPermissionWorkflowManager_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<WorkflowScreenControllable> screenControllerProvider,
      javax.inject.Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider) {
    // Each javax.inject provider is adapted to dagger.internal.Provider, so this overload and the
    // next one produce equivalent factories.
    return new NotificationPermissionWorkflowManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(screenControllerProvider), Providers.asDaggerProvider(connectionManagementWorkflowManagerProvider));
  }

  public static NotificationPermissionWorkflowManager_Factory create(
      Provider<Context> contextProvider, Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider) {
    return new NotificationPermissionWorkflowManager_Factory(contextProvider, screenControllerProvider, connectionManagementWorkflowManagerProvider);
  }

  /**
   * Static entry point that bypasses the providers, letting a component or a test pass in
   * ready-made dependencies. Its argument order must match the manager's constructor.
   */
  public static NotificationPermissionWorkflowManager newInstance(Context context,
      WorkflowScreenControllable screenController,
      ConnectionManagementWorkflowManager connectionManagementWorkflowManager) {
    return new NotificationPermissionWorkflowManager(context, screenController, connectionManagementWorkflowManager);
  }
}
