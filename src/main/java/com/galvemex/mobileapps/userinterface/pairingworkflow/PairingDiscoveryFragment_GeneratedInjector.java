/*
 * Contract a component implements to inject a pairing-discovery fragment.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

public interface PairingDiscoveryFragment_GeneratedInjector {
  void injectPairingDiscoveryFragment(PairingDiscoveryFragment pairingDiscoveryFragment);
}
