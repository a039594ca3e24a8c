/*
 * Contract a component implements to inject a pairing-introduction fragment.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

public interface PairingIntroductionFragment_GeneratedInjector {
  void injectPairingIntroductionFragment(PairingIntroductionFragment pairingIntroductionFragment);
}
