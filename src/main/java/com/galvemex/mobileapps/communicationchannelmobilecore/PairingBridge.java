/*
 * Pairs the device a descriptor names and answers with a PairingResult.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public abstract class PairingBridge {
    public abstract BridgeLogger getLogger();

    public abstract PairingResult pair(DeviceDescriptorBridge descriptor);
}
