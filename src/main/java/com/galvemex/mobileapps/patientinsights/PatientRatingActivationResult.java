/*
 * Pairs a PatientRatingActivationStatus with a free-text message. Both are final and set only by
 * the constructor, and either may be null since neither is checked; toString prints null for a
 * missing one.
 */
package com.galvemex.mobileapps.patientinsights;

public final class PatientRatingActivationResult {

    final PatientRatingActivationStatus status;

    final String message;

    public PatientRatingActivationResult(
            PatientRatingActivationStatus status,
            String message) {
        this.status = status;
        this.message = message;
    }

    public PatientRatingActivationStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PatientRatingActivationResult{"
                + "status=" + status
                + "," + "message=" + message
        + "}";
    }

}
