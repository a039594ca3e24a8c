package com.galvemex.remotecontrol;

/**
 * Receives the current warning, null once it is cleared.
 */
public interface WarningObserver {
    public void deviceWarningChanged(BinauralWarning warning);
}
