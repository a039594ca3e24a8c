/*
 * Builds GlobalLocationManagementWorkflowManager objects from five dependencies. One of them,
 * GlobalLocationStateService, is the same type that GlobalLocationStateService_Factory builds from
 * a Context. The factory holds only providers, and get resolves all five at call time. It passes
 * them in constructor order to newInstance, the sole place the manager's constructor is called, so
 * a new manager is created on every get call.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.globallocation;

import com.galvemex.hdfinder.api.HDFinderManager;
import com.galvemex.mobileapps.userinterface.features.FilterHDFeatures;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService;
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GlobalLocationManagementWorkflowManager_Factory
    implements Factory<GlobalLocationManagementWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  private final Provider<HDFinderManager> hdFinderManagerProvider;

  private final Provider<GlobalLocationStateService> globalLocationStateServiceProvider;

  private final Provider<WorkflowService> workflowServiceProvider;

  private final Provider<FilterHDFeatures> filterHDFeaturesProvider;

  public GlobalLocationManagementWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider) {
    this.screenControllerProvider = screenControllerProvider;
    this.hdFinderManagerProvider = hdFinderManagerProvider;
    this.globalLocationStateServiceProvider = globalLocationStateServiceProvider;
    this.workflowServiceProvider = workflowServiceProvider;
    this.filterHDFeaturesProvider = filterHDFeaturesProvider;
  }

  @Override
  public GlobalLocationManagementWorkflowManager get() {
    // All five providers are read on each call in this order: screen controller, HDFinderManager,
    // state service, workflow service, features. A provider that throws stops the build before the
    // constructor runs, and the providers after it are not queried.
    return newInstance(
        screenControllerProvider.get(),
        hdFinderManagerProvider.get(),
        globalLocationStateServiceProvider.get(),
        workflowServiceProvider.get(),
        filterHDFeaturesProvider.get());
  }

  /**
   * Returns a factory equivalent to calling the public constructor with the same five providers.
   */
  public static GlobalLocationManagementWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<FilterHDFeatures> filterHDFeaturesProvider) {
    return new GlobalLocationManagementWorkflowManager_Factory(
        screenControllerProvider,
        hdFinderManagerProvider,
        globalLocationStateServiceProvider,
        workflowServiceProvider,
        filterHDFeaturesProvider);
  }

  public static GlobalLocationManagementWorkflowManager newInstance(
      WorkflowScreenControllable screenController,
      HDFinderManager hdFinderManager,
      GlobalLocationStateService globalLocationStateService,
      WorkflowService workflowService,
      FilterHDFeatures filterHDFeatures) {
    // Parameters pass through without checks or changes, so nulls or unexpected instances reach
    // the manager's constructor as given.
    return new GlobalLocationManagementWorkflowManager(
        screenController,
        hdFinderManager,
        globalLocationStateService,
        workflowService,
        filterHDFeatures);
  }
}
