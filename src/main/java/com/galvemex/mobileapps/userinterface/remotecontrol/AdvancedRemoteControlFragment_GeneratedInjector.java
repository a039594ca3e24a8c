/*
 * Declares the hook a component uses to inject an AdvancedRemoteControlFragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

public interface AdvancedRemoteControlFragment_GeneratedInjector {
  void injectAdvancedRemoteControlFragment(AdvancedRemoteControlFragment advancedRemoteControlFragment);
}
