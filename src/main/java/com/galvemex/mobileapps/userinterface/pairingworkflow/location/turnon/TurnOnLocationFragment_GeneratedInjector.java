/*
 * Declares the hook a component uses to inject a TurnOnLocationFragment.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location.turnon;

public interface TurnOnLocationFragment_GeneratedInjector {
  void injectTurnOnLocationFragment(TurnOnLocationFragment turnOnLocationFragment);
}
