/*
 * A single-method interface, so a lambda can implement it, taking the new enabled state.
 */
package com.galvemex.mobileapps.platformabstraction;

public interface LocationServicesObserver {
    void onEnabledStateChanged(boolean isEnabled);
}
