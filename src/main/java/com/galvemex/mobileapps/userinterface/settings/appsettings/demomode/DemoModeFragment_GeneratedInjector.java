/*
 * Declares the hook that supplies dependencies to a DemoModeFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.demomode;

public interface DemoModeFragment_GeneratedInjector {
  void injectDemoModeFragment(DemoModeFragment demoModeFragment);
}
