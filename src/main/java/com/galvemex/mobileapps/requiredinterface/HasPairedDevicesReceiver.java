/*
 * Subclasses receive a single boolean saying whether paired devices exist.
 */
package com.galvemex.mobileapps.requiredinterface;

public abstract class HasPairedDevicesReceiver {
    public abstract void receive(boolean hasPairedDevices);
}
