/*
 * Declares the hook through which a Dagger component injects a LocationPermissionFragment.
 */
package com.galvemex.mobileapps.userinterface.common.permission.backgroundlocation;

public interface LocationPermissionFragment_GeneratedInjector {
  void injectLocationPermissionFragment(LocationPermissionFragment fragment);
}
