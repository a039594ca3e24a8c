/*
 * Callback for an is-enabled query; the boxed Boolean lets the answer be null.
 */
package com.galvemex.mobileapps.hdpairingservices;

public abstract class BluetoothAdapterIsEnabledObserver {
    public abstract void onIsEnabledResult(Boolean isEnabled);
}
