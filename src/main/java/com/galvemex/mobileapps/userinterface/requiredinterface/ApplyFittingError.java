package com.galvemex.mobileapps.userinterface.requiredinterface;

/**
 * Outcome of applying a remote fitting; NONE when it was applied.
 */
public enum ApplyFittingError {
    NONE
}
