package com.galvemex.remotecontrol;

/**
 * @brief State of the remote control model of one device.
 */
public enum DeviceModelState {
    NOT_READY,
    INITIALIZING,
    TEARING_DOWN,
    READY,
    READY_AND_IN_SYNC_WITH_HD
}
