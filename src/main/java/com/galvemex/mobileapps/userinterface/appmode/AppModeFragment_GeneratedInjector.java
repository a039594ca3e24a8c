/*
 * Declares a method that injects the members of a given AppModeFragment.
 */
package com.galvemex.mobileapps.userinterface.appmode;

public interface AppModeFragment_GeneratedInjector  {
  public void injectAppModeFragment(AppModeFragment appModeFragment);
}
