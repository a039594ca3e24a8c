/*
 * Builds LocationPermissionViewModel instances for Dagger from three dependencies: a
 * LocationWorkflowManager, a GlobalLocationStateService and a PermissionStateProvider. The factory
 * keeps one provider per dependency. get resolves all three and passes them to newInstance, which
 * calls the constructor. create builds a new factory from the three providers.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow.LocationWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationPermissionViewModel_Factory implements Factory<LocationPermissionViewModel> {
  private final Provider<LocationWorkflowManager> locationWorkflowManagerProvider;

  private final Provider<GlobalLocationStateService> globalLocationStateServiceProvider;

  private final Provider<PermissionStateProvider> permissionStateProvider;

  public LocationPermissionViewModel_Factory(
      Provider<LocationWorkflowManager> locationWorkflowManagerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider,
      Provider<PermissionStateProvider> permissionStateProvider) {
    this.locationWorkflowManagerProvider = locationWorkflowManagerProvider;
    this.globalLocationStateServiceProvider = globalLocationStateServiceProvider;
    this.permissionStateProvider = permissionStateProvider;
  }

  @Override
  public LocationPermissionViewModel get() {
    // All three providers are queried on each call, so every view model receives whatever
    // instances the bindings' scopes yield rather than values reused from an earlier call.
    return newInstance(locationWorkflowManagerProvider.get(), globalLocationStateServiceProvider.get(), permissionStateProvider.get());
  }

  public static LocationPermissionViewModel_Factory create(
      Provider<LocationWorkflowManager> locationWorkflowManagerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider,
      Provider<PermissionStateProvider> permissionStateProvider) {
    return new LocationPermissionViewModel_Factory(locationWorkflowManagerProvider, globalLocationStateServiceProvider, permissionStateProvider);
  }

  /**
   * This method is static, so callers that already hold the three dependencies can build the view
   * model without a factory. The argument order matches the LocationPermissionViewModel
   * constructor.
   */
  public static LocationPermissionViewModel newInstance(
      LocationWorkflowManager locationWorkflowManager,
      GlobalLocationStateService globalLocationStateService,
      PermissionStateProvider permissionStateProvider) {
    return new LocationPermissionViewModel(locationWorkflowManager, globalLocationStateService, permissionStateProvider);
  }
}
