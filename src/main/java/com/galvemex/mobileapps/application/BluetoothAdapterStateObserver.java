/*
 * Callback given the new Bluetooth adapter state when it changes.
 */
package com.galvemex.mobileapps.application;

public abstract class BluetoothAdapterStateObserver {
    public abstract void onAdapterStateChanged(BluetoothAdapterState bluetoothAdapterState);
}
