/*
 * Declares the hook that supplies dependencies to an AboutFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.about;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
