/*
 * Declares the hook a component uses to inject a RemoteControlWrapperFragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol;

public interface RemoteControlWrapperFragment_GeneratedInjector {
  void injectRemoteControlWrapperFragment(RemoteControlWrapperFragment remoteControlWrapperFragment);
}
