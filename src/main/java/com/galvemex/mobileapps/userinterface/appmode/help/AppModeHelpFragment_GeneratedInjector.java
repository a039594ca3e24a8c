/*
 * Declares a method that injects the members of a given AppModeHelpFragment.
 */
package com.galvemex.mobileapps.userinterface.appmode.help;

public interface AppModeHelpFragment_GeneratedInjector  {
  public void injectAppModeHelpFragment(AppModeHelpFragment appModeHelpFragment);
}
