package com.galvemex.remotecontrol;

/**
 * Receives the model states of the devices.
 */
public interface DeviceModelStateObserver {
    public void onDeviceModelStateChanged(BinauralDeviceModelState binauralResult, BinauralOptionalDeviceInfo deviceInfos);
}
