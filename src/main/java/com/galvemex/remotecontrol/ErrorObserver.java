package com.galvemex.remotecontrol;

/**
 * Receives the current error, null once it is cleared.
 */
public interface ErrorObserver {
    public void deviceErrorChanged(BinauralError error);
}
