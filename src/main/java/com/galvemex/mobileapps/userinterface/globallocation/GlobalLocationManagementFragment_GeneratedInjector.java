/*
 * Declares the injection entry point for GlobalLocationManagementFragment.
 */
package com.galvemex.mobileapps.userinterface.globallocation;

public interface GlobalLocationManagementFragment_GeneratedInjector {
  void injectGlobalLocationManagementFragment(
      GlobalLocationManagementFragment globalLocationManagementFragment);
}
