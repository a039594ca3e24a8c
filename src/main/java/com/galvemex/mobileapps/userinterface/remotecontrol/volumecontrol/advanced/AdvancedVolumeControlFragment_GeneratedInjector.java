/*
 * Declares one method, injectAdvancedVolumeControlFragment, which an implementing class must
 * provide for the fragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.advanced;

public interface AdvancedVolumeControlFragment_GeneratedInjector {
  void injectAdvancedVolumeControlFragment(
      AdvancedVolumeControlFragment advancedVolumeControlFragment);
}
