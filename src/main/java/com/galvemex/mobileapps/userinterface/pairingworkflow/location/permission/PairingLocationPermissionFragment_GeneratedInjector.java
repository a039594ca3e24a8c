/*
 * Dagger entry point through which a component injects the members of a
 * PairingLocationPermissionFragment.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.permission;

public interface PairingLocationPermissionFragment_GeneratedInjector {
  void injectPairingLocationPermissionFragment(
      PairingLocationPermissionFragment pairingLocationPermissionFragment);
}
