/*
 * Declares the one method that fills the injected fields of an FxFragment.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx;

public interface FxFragment_GeneratedInjector {
  void injectFxFragment(FxFragment fxFragment);
}
