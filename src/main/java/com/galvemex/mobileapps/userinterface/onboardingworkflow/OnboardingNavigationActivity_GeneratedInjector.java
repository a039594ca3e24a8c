/*
 * Contract through which a component fills an onboarding navigation activity's injected
 * dependencies.
 */
package com.galvemex.mobileapps.userinterface.onboardingworkflow;

public interface OnboardingNavigationActivity_GeneratedInjector {
  void injectOnboardingNavigationActivity(OnboardingNavigationActivity onboardingNavigationActivity);
}
