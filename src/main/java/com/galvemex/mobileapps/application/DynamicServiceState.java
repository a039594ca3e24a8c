/*
 * Lifecycle states a dynamic service can report, from unavailable to on hold.
 */
package com.galvemex.mobileapps.application;

public enum DynamicServiceState {
    UNAVAILABLE,
    AVAILABLE,
    ACTIVE,
    NOTIFYING,
    ON_HOLD
}
