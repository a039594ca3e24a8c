/*
 * Creates GlobalLocationManagementViewModel instances from three dependencies: an ActivityManager,
 * a GlobalLocationManagementWorkflowManager and a GlobalLocationStateService. Each is stored as a
 * provider. A get call reads all three providers and passes the values to newInstance, which calls
 * the constructor, so every call returns a new view model. The static create method wraps a set of
 * providers in a new factory, and newInstance lets callers that already hold the three values skip
 * the providers.
 */
package com.galvemex.mobileapps.userinterface.globallocation;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.globallocation.GlobalLocationManagementWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalLocationManagementViewModel_Factory implements Factory<GlobalLocationManagementViewModel> {
  // All three providers are kept for the factory's lifetime and are read again on every get call.
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<GlobalLocationManagementWorkflowManager> globalLocationManagementWorkflowManagerProvider;

  private final Provider<GlobalLocationStateService> globalLocationStateServiceProvider;

  public GlobalLocationManagementViewModel_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<GlobalLocationManagementWorkflowManager> globalLocationManagementWorkflowManagerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.globalLocationManagementWorkflowManagerProvider = globalLocationManagementWorkflowManagerProvider;
    this.globalLocationStateServiceProvider = globalLocationStateServiceProvider;
  }

  @Override
  public GlobalLocationManagementViewModel get() {
    // The providers are read in the same order as the constructor parameters: activity manager,
    // workflow manager, then state service. Any exception a provider throws stops construction
    // before the later providers are read.
    return newInstance(activityManagerProvider.get(), globalLocationManagementWorkflowManagerProvider.get(), globalLocationStateServiceProvider.get());
  }

  // This does the same as the constructor and keeps the same argument order, so swapping the two
  // workflow-related arguments here would pass them to the wrong parameters.
  public static GlobalLocationManagementViewModel_Factory create(
      Provider<ActivityManager> activityManagerProvider,
      Provider<GlobalLocationManagementWorkflowManager> globalLocationManagementWorkflowManagerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider) {
    return new GlobalLocationManagementViewModel_Factory(activityManagerProvider, globalLocationManagementWorkflowManagerProvider, globalLocationStateServiceProvider);
  }

  // The arguments go straight to the constructor unchanged. Nothing here checks them, so any
  // validation happens inside GlobalLocationManagementViewModel.
  public static GlobalLocationManagementViewModel newInstance(ActivityManager activityManager,
      GlobalLocationManagementWorkflowManager globalLocationManagementWorkflowManager,
      GlobalLocationStateService globalLocationStateService) {
    return new GlobalLocationManagementViewModel(activityManager, globalLocationManagementWorkflowManager, globalLocationStateService);
  }
}
