/*
 * Declares Dagger injection into this introduction package's own PrivacyPolicyFragment type.
 */
package com.galvemex.mobileapps.userinterface.introduction;

public interface PrivacyPolicyFragment_GeneratedInjector {

    void injectPrivacyPolicyFragment(
            PrivacyPolicyFragment privacyPolicyFragment);

}
