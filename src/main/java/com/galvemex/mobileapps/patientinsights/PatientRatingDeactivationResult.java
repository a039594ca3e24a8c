/*
 * Pairs a PatientRatingDeactivationStatus with a free-text message, mirroring the activation
 * result. Both are final, set only by the constructor without null checks, and read back through
 * getters and toString.
 */
package com.galvemex.mobileapps.patientinsights;

public final class PatientRatingDeactivationResult {

    final PatientRatingDeactivationStatus status;

    final String message;

    public PatientRatingDeactivationResult(
            PatientRatingDeactivationStatus status,
            String message) {
        this.status = status;
        this.message = message;
    }

    public PatientRatingDeactivationStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PatientRatingDeactivationResult{"
                + "status=" + status
                + "," + "message=" + message
        + "}";
    }

}
