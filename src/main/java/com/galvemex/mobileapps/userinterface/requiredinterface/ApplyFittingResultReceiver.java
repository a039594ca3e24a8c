package com.galvemex.mobileapps.userinterface.requiredinterface;

/**
 * Receives the outcome of applying a remote fitting.
 */
public abstract class ApplyFittingResultReceiver {
    public abstract void receive(ApplyFittingError error);
}
