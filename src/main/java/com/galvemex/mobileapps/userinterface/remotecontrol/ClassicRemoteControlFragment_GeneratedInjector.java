/*
 * Declares the hook a component uses to inject a ClassicRemoteControlFragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

public interface ClassicRemoteControlFragment_GeneratedInjector {
  void injectClassicRemoteControlFragment(ClassicRemoteControlFragment classicRemoteControlFragment);
}
