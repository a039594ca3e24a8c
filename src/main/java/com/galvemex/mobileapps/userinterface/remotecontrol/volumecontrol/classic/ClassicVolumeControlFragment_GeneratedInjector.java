/*
 * Declares one method, injectClassicVolumeControlFragment, which an implementing class must
 * provide for the fragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.classic;

public interface ClassicVolumeControlFragment_GeneratedInjector {
  void injectClassicVolumeControlFragment(
      ClassicVolumeControlFragment classicVolumeControlFragment);
}
