/*
 * Declares the one hook a component uses to inject a NavigationActivity.
 */
package com.galvemex.mobileapps.userinterface.home;

public interface NavigationActivity_GeneratedInjector {
  void injectNavigationActivity(NavigationActivity unsafeCast);
}
