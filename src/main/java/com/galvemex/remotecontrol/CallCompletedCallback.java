package com.galvemex.remotecontrol;

/**
 * Called once when an asynchronous call has completed.
 */
public interface CallCompletedCallback {
    public void completed();
}
