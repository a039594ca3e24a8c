/*
 * Declares the hook a Dagger component implements to inject RemoveOAPFragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

public interface RemoveOAPFragment_GeneratedInjector {
  void injectRemoveOAPFragment(RemoveOAPFragment removeOAPFragment);
}
