/*
 * The Bluetooth adapter as the bridge exposes it: its current state, whether enable or disable may
 * be requested now, switching it, and observers told of each state change.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public abstract class BluetoothAdapterBridge {
    public abstract BridgeLogger getLogger();

    public abstract BluetoothAdapterStateBridge getCurrentState();

    public abstract boolean isStateChangePossible();

    public abstract void enable();

    public abstract void disable();

    public abstract void registerObserver(BluetoothAdapterObserverBridge bluetoothAdapterObserver);

    public abstract void unregisterObserver(BluetoothAdapterObserverBridge bluetoothAdapterObserver);
}
