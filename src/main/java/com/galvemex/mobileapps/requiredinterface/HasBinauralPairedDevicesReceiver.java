/*
 * Subclasses receive one boolean: whether binaural paired devices exist.
 */
package com.galvemex.mobileapps.requiredinterface;

public abstract class HasBinauralPairedDevicesReceiver {
    public abstract void receive(boolean hasBinauralPairedDevices);
}
