/*
 * Builds PairingLocationWorkflowManager objects for Dagger from five Provider inputs. The
 * constructor and the static create only store the providers. Later, get() pulls one value from
 * each provider and hands the values to newInstance, which calls the manager's constructor. The
 * only state kept between calls is the stored providers, so each get() yields a new manager.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow;

import android.content.Context;

import com.galvemex.mobileapps.platformabstraction.LocationServicesManager;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairingLocationWorkflowManager_Factory implements Factory<PairingLocationWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  private final Provider<WorkflowService> workflowServiceProvider;

  private final Provider<LocationServicesManager> locationServicesManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionStateProvider> permissionStateProvider;

  public PairingLocationWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<LocationServicesManager> locationServicesManagerProvider,
      Provider<Context> contextProvider, Provider<PermissionStateProvider> permissionStateProvider) {
    // The providers are only stored here, not called, so no dependency is resolved until get(). A
    // null provider is not rejected here and would surface as a NullPointerException once get()
    // dereferences it.
    this.screenControllerProvider = screenControllerProvider;
    this.workflowServiceProvider = workflowServiceProvider;
    this.locationServicesManagerProvider = locationServicesManagerProvider;
    this.contextProvider = contextProvider;
    this.permissionStateProvider = permissionStateProvider;
  }

  @Override
  public PairingLocationWorkflowManager get() {
    // Java evaluates arguments left to right, so the providers are queried in the order screen
    // controller, workflow service, location services, context, permissions. Each call yields a
    // new manager, and each Provider decides whether its input is fresh or shared.
    return newInstance(
        screenControllerProvider.get(),
        workflowServiceProvider.get(),
        locationServicesManagerProvider.get(),
        contextProvider.get(),
        permissionStateProvider.get());
  }

  /**
   * Does the same as the public constructor, as a static entry point that returns a new factory on
   * every call.
   */
  public static PairingLocationWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<LocationServicesManager> locationServicesManagerProvider,
      Provider<Context> contextProvider, Provider<PermissionStateProvider> permissionStateProvider) {
    return new PairingLocationWorkflowManager_Factory(
        screenControllerProvider,
        workflowServiceProvider,
        locationServicesManagerProvider,
        contextProvider,
        permissionStateProvider);
  }

  /**
   * Takes already-resolved values, so a manager can be built without any Provider. The arguments
   * go positionally to the manager's constructor, so a change to that constructor's parameter list
   * must be mirrored here and in get().
   */
  public static PairingLocationWorkflowManager newInstance(
      WorkflowScreenControllable screenController, WorkflowService workflowService,
      LocationServicesManager locationServicesManager, Context context,
      PermissionStateProvider permissionStateProvider) {
    return new PairingLocationWorkflowManager(
        screenController,
        workflowService,
        locationServicesManager,
        context,
        permissionStateProvider);
  }
}
