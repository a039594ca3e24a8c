/*
 * Entry point to the mobile core channel. It switches the channel on and off, reports its status,
 * and gives out the Bluetooth adapter, discovery and pairing bridges. Error observers register
 * here.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public abstract class MobileCoreBridge {
    public abstract void activate();

    public abstract void deactivate();

    public abstract ActivationStatus getStatus();

    public abstract BridgeLogger getLogger();

    public abstract BluetoothAdapterBridge getBluetoothAdapterBridge();

    public abstract DiscoveryBridge getDiscoveryBridge();

    public abstract PairingBridge getPairingBridge();

    public abstract void registerObserver(ErrorObserver observer);

    public abstract void unregisterObserver(ErrorObserver observer);
}
