/*
 * Supplies LocationWorkflowManager objects from five dependency providers. The factory only stores
 * providers, and nothing is resolved until get runs. get pulls one value from each provider and
 * hands them to newInstance, the one place the manager's constructor is called. create and the
 * public constructor build equivalent factories. newInstance can also be called directly when the
 * dependencies are already in hand.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow;

import android.content.Context;

import com.galvemex.hdfinder.api.HDFinderManager;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationWorkflowManager_Factory implements Factory<LocationWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  /**
   * Context comes through a provider like the other dependencies, so a Context is obtained only
   * when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HDFinderManager> hdFinderManagerProvider;

  private final Provider<FilterHDFeatures> filterHDFeaturesProvider;

  private final Provider<PermissionStateProvider> permissionStateProvider;

  public LocationWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<Context> contextProvider,
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider,
      Provider<PermissionStateProvider> permissionStateProvider) {
    this.screenControllerProvider = screenControllerProvider;
    this.contextProvider = contextProvider;
    this.hdFinderManagerProvider = hdFinderManagerProvider;
    this.filterHDFeaturesProvider = filterHDFeaturesProvider;
    this.permissionStateProvider = permissionStateProvider;
  }

  @Override
  public LocationWorkflowManager get() {
    // Each call queries all five providers in constructor order, screen controller first, and
    // builds a new manager; the result is not cached, so two calls give two distinct managers.
    return newInstance(
        screenControllerProvider.get(),
        contextProvider.get(),
        hdFinderManagerProvider.get(),
        filterHDFeaturesProvider.get(),
        permissionStateProvider.get());
  }

  public static LocationWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<Context> contextProvider,
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider,
      Provider<PermissionStateProvider> permissionStateProvider) {
    return new LocationWorkflowManager_Factory(
        screenControllerProvider,
        contextProvider,
        hdFinderManagerProvider,
        filterHDFeaturesProvider,
        permissionStateProvider);
  }

  public static LocationWorkflowManager newInstance(
      WorkflowScreenControllable screenController,
      Context context,
      HDFinderManager finderManager,
      FilterHDFeatures filterHDFeatures,
      PermissionStateProvider permissionStateProvider) {
    // Argument order must match the LocationWorkflowManager constructor; the value from
    // hdFinderManagerProvider arrives here under the name finderManager.
    return new LocationWorkflowManager(
        screenController, context, finderManager, filterHDFeatures, permissionStateProvider);
  }
}
