package com.galvemex.mobileapps.userinterface.settings.tapcontrol;

/**
 * Entry point a component calls to fill a TapControlFragment's fields.
 */
public interface TapControlFragment_GeneratedInjector {
  void injectTapControlFragment(TapControlFragment tapControlFragment);
}
