/*
 * Declares the one method through which Dagger injects this package's PrivacyPolicyFragment
 * instance.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation.privacypolicy;

@SuppressWarnings("checkstyle:ImportOrder")
public interface PrivacyPolicyFragment_GeneratedInjector {

    void injectPrivacyPolicyFragment(
            PrivacyPolicyFragment privacyPolicyFragment);

}
