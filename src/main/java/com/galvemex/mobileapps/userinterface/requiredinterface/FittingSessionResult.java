/*
 * Pairs an error value with a list of fitting sessions, both stored as given and read back through
 * getters.
 */
package com.galvemex.mobileapps.userinterface.requiredinterface;

import java.util.ArrayList;

public final class FittingSessionResult {

    final FittingSessionError error;
    final ArrayList<FittingSession> fittingSessions;

    // Constructors
    public FittingSessionResult(FittingSessionError error, ArrayList<FittingSession> fittingSessions) {
        this.error = error;
        this.fittingSessions = fittingSessions;
    }

    // Getters
    public FittingSessionError getError() {
        return error;
    }

    public ArrayList<FittingSession> getFittingSessions() {
        // Returns the stored list itself, not a copy, so changes the caller makes to it show up in
        // this result.
        return fittingSessions;
    }

    @Override
    public String toString()
    {
        return "FittingSessionResult{error=" + error + ",fittingSessions=" + fittingSessions + "}";
    }
}
