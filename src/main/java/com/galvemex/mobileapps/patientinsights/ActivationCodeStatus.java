/*
 * Outcomes for an activation code request, from success to several failure kinds.
 */
package com.galvemex.mobileapps.patientinsights;

public enum ActivationCodeStatus {
    SUCCESS,
    HTTP_ERROR,
    NETWORK_NOT_AVAILABLE,
    DATABASE_ERROR,
    UNKNOWN
}
