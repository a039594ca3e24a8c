/*
 * Declares one entry point that receives a ConnectionManagementFragment for member injection.
 */
package com.galvemex.mobileapps.userinterface.settings.connection;

public interface ConnectionManagementFragment_GeneratedInjector {
  void injectConnectionManagementFragment(
      ConnectionManagementFragment connectionManagementFragment);
}
