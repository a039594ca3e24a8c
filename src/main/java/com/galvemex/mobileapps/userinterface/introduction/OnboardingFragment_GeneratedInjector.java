/*
 * Declares the Dagger method that injects dependencies into an OnboardingFragment.
 */
package com.galvemex.mobileapps.userinterface.introduction;

public interface OnboardingFragment_GeneratedInjector {

    void injectOnboardingFragment(
            OnboardingFragment onboardingFragment);

}
