/*
 * Two-valued validity flag, VALID or INVALID, as a transfer enum.
 */
package com.galvemex.mobileapps.patientinsights;

public enum ValidityDto {
    VALID,
    INVALID
}
