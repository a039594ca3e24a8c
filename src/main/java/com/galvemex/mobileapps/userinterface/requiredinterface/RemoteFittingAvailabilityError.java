/*
 * Reasons remote fitting is unavailable, each a separate enum constant.
 */
package com.galvemex.mobileapps.userinterface.requiredinterface;

public enum RemoteFittingAvailabilityError {
    NO_INTERNET,
    HAS_MISSING_SIDES,
    BATTERY_BELOW_THRESHOLD,
    UNSUPPORTED_OBJECTS
}
