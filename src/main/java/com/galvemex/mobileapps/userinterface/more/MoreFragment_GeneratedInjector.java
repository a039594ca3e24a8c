/*
 * Declares the Dagger method that injects dependencies into a MoreFragment.
 */
package com.galvemex.mobileapps.userinterface.more;

@SuppressWarnings("checkstyle:ImportOrder")
public interface MoreFragment_GeneratedInjector {

    void injectMoreFragment(
            MoreFragment moreFragment);

}
