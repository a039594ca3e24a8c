package com.galvemex.mobileapps.patientinsights;

public abstract class PatientRatingServiceObserver {

    /**
     * status arrives as a raw int, not an enum, and its value is not checked here.
     */
    public abstract void onStateChanged(boolean ratingDataCaptured, int status, boolean leftConnected, boolean rightConnected, String venueId, String venueName2);

}
