/*
 * Declares the single hook a Dagger component implements to inject a ChangeProgramNameFragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

public interface ChangeProgramNameFragment_GeneratedInjector {
  void injectChangeProgramNameFragment(ChangeProgramNameFragment changeProgramNameFragment);
}
