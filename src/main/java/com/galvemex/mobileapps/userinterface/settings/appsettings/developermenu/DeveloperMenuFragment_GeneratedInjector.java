/*
 * Declares the hook that supplies dependencies to a DeveloperMenuFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu;

public interface DeveloperMenuFragment_GeneratedInjector {
  void injectDeveloperMenuFragment(DeveloperMenuFragment developerMenuFragment);
}
