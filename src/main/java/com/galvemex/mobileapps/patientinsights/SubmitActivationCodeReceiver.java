/*
 * Callback handed one PatientRatingActivationResult after an activation code is submitted.
 */
package com.galvemex.mobileapps.patientinsights;

public abstract class SubmitActivationCodeReceiver {
    public abstract void receive(PatientRatingActivationResult result);
}
