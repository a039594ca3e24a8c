/*
 * Possible results of activating patient ratings: SUCCESS, or one kind of failure.
 */
package com.galvemex.mobileapps.patientinsights;

public enum PatientRatingActivationStatus {
    SUCCESS,
    FEATURE_NOT_ENABLED,
    HTTP_ERROR,
    NETWORK_NOT_AVAILABLE,
    DATABASE_ERROR,
    UNKNOWN
}
