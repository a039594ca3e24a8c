/*
 * Callback receiving left and right connection states and whether connecting is allowed.
 */
package com.galvemex.mobileapps.application;

public abstract class HiConnectionObserver {
    public abstract void onConnectionStateChanged(ConnectionState leftConnectionState, ConnectionState rightConnectionState, boolean connectCanExecute);
}
