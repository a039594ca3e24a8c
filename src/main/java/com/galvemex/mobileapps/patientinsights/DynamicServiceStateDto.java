/*
 * Five states a dynamic service can be in, as a transfer enum.
 */
package com.galvemex.mobileapps.patientinsights;

public enum DynamicServiceStateDto {
    UNAVAILABLE,
    AVAILABLE,
    ACTIVE,
    ON_HOLD,
    NOTIFYING
}
