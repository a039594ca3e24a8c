/*
 * Dagger entry point for injecting a LocationErrorFragment's members.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.error;

public interface LocationErrorFragment_GeneratedInjector {
  void injectLocationErrorFragment(LocationErrorFragment locationErrorFragment);
}
