package com.galvemex.remotecontrol;

/**
 * Receives the battery states of the devices.
 */
public interface BatteryStateObserver {
    public void batteryStateChanged(BinauralOptionalBatteryState state);
}
