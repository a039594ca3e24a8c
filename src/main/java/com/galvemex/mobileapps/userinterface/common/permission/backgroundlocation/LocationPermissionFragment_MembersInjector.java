/*
 * Injects a LocationPermissionFragment's dependencies in two steps. First it sets the
 * PermissionStateProvider field inherited from PermissionFragmentBase, through that class's static
 * injector. Then it sets the fragment's own locationPermissionViewModel field. Each injectMembers
 * call asks both providers for values, so the fragment gets whatever scope those bindings carry.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation;

import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionFragmentBase_MembersInjector;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocationPermissionFragment_MembersInjector implements MembersInjector<LocationPermissionFragment> {
  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;

  public LocationPermissionFragment_MembersInjector(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<LocationPermissionViewModel> locationPermissionViewModelProvider) {
    this.permissionStateProvider = permissionStateProvider;
    this.locationPermissionViewModelProvider = locationPermissionViewModelProvider;
  }

  public static MembersInjector<LocationPermissionFragment> create(
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<LocationPermissionViewModel> locationPermissionViewModelProvider) {
    return new LocationPermissionFragment_MembersInjector(permissionStateProvider, locationPermissionViewModelProvider);
  }

  @Override
  public void injectMembers(LocationPermissionFragment instance) {
    // The base-class field is set through PermissionFragmentBase_MembersInjector rather than
    // assigned here, so only one setter knows how that field is written.
    PermissionFragmentBase_MembersInjector.injectPermissionStateProvider(instance, permissionStateProvider.get());
    injectLocationPermissionViewModel(instance, locationPermissionViewModelProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter assigns. The direct write below
   * needs that field to be visible from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation.LocationPermissionFragment.locationPermissionViewModel")
  public static void injectLocationPermissionViewModel(LocationPermissionFragment instance,
      LocationPermissionViewModel locationPermissionViewModel) {
    instance.locationPermissionViewModel = locationPermissionViewModel;
  }
}
