/*
 * Discovery callbacks of the pairing flow. Device sets arrive, and later update, as
 * FittingDevicesInfo, while disappearance and button presses carry only an int handle id. Errors
 * and incompatible devices arrive through separate callbacks.
 */
package com.galvemex.mobileapps.hdpairing;

import com.galvemex.mobileapps.hdpairingservices.PairingError;

public abstract class DiscoveryObserver {
    public abstract void deviceDiscovered(FittingDevicesInfo fittingDevicesInfo);

    public abstract void fittingDevicesInfoUpdated(FittingDevicesInfo fittingDevicesInfo);

    public abstract void deviceDisappeared(int deviceHandleId);

    public abstract void deviceButtonPressed(int deviceHandleId);

    public abstract void onError(PairingError pairingError);

    public abstract void incompatibleDeviceDiscovered(String name);
}
