/*
 * Declares the method a component implements to fill the onboarding fragment's injected members.
 */
package com.galvemex.mobileapps.userinterface.connection;

public interface ConnectionManagementOnboardingFragment_GeneratedInjector {
  void injectConnectionManagementOnboardingFragment(
      ConnectionManagementOnboardingFragment connectionManagementOnboardingFragment);
}
