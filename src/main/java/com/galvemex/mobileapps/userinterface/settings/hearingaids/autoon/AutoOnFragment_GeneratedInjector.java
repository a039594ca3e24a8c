package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon;

/**
 * Declares the component entry point that injects an AutoOnFragment.
 */
public interface AutoOnFragment_GeneratedInjector {
  void injectAutoOnFragment(AutoOnFragment autoOnFragment);
}
