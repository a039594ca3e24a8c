/*
 * Callback handed one PatientRatingDeactivationResult when a deactivation completes.
 */
package com.galvemex.mobileapps.patientinsights;

public abstract class DeactivateReceiver {
    public abstract void receive(PatientRatingDeactivationResult result);
}
