/*
 * Callback receiving, as a primitive boolean, the outcome of an enable-adapter request.
 */
package com.galvemex.mobileapps.hdpairingservices;

public abstract class BluetoothAdapterEnableAdapterObserver {
    public abstract void onEnableAdapterResult(boolean enabled);
}
