/*
 * Carries whether a remote fitting can run, together with a list of errors; both values are stored
 * exactly as passed.
 */
package com.galvemex.mobileapps.userinterface.requiredinterface;

import java.util.ArrayList;

public final class RemoteFittingAvailabilityResult {

    final boolean canExecute;
    final ArrayList<RemoteFittingAvailabilityError> errors;

    // Constructors
    public RemoteFittingAvailabilityResult(boolean canExecute, ArrayList<RemoteFittingAvailabilityError> errors) {
        // Nothing ties canExecute to the errors list; true with a non-empty list, or false with an
        // empty one, is stored as given.
        this.canExecute = canExecute;
        this.errors = errors;
    }

    // Getters
    public boolean getCanExecute() {
        return canExecute;
    }

    public ArrayList<RemoteFittingAvailabilityError> getErrors() {
        return errors;
    }

    @Override
    public String toString()
    {
        return "RemoteFittingAvailabilityResult{canExecute=" + canExecute + ",errors=" + errors + "}";
    }
}
