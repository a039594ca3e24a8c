/*
 * Declares the hook that supplies dependencies to an AppearanceFragment.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.appearance;

public interface AppearanceFragment_GeneratedInjector {
  void injectAppearanceFragment(AppearanceFragment appearanceFragment);
}
