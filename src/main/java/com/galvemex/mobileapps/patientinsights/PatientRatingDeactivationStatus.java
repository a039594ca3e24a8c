/*
 * Possible results of deactivating patient ratings: SUCCESS, or one kind of failure.
 */
package com.galvemex.mobileapps.patientinsights;

public enum PatientRatingDeactivationStatus {
    SUCCESS,
    DEACTIVATION_ERROR,
    HTTP_ERROR,
    NETWORK_NOT_AVAILABLE,
    DATABASE_ERROR,
    UNKNOWN
}
