/*
 * Listener for adapter on/off changes and for errors, which arrive as this package's message-based
 * PairingError.
 */
package com.galvemex.mobileapps.hdpairingservices;

public abstract class BluetoothAdapterObserver {
    public abstract void stateChanged(boolean enabledState);

    public abstract void onError(PairingError pairingError);
}
