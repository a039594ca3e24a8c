package com.galvemex.mobileapps.patientinsights;

public abstract class PatientRatingServiceObserver {

    /**
     * pendingPatientRatingCount arrives as a raw int, and its value is not checked here.
     */
    public abstract void onStateChanged(boolean isActivated, int pendingPatientRatingCount, boolean submitPatientRatingCanExecute, boolean deactivateCanExecute, String endUserId, String clientSecret);

}
