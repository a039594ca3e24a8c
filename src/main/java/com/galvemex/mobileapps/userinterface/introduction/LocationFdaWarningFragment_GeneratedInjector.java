/*
 * Declares the Dagger method that injects dependencies into a given LocationFdaWarningFragment
 * instance.
 */
package com.galvemex.mobileapps.userinterface.introduction;

@SuppressWarnings("checkstyle:ImportOrder")
public interface LocationFdaWarningFragment_GeneratedInjector {

    void injectLocationFdaWarningFragment(
            LocationFdaWarningFragment locationFdaWarningFragment);

}
