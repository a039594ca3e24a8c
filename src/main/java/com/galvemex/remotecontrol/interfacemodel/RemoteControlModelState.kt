package com.galvemex.remotecontrol.interfacemodel

/**
 * State of the remote control model of one device.
 */
enum class RemoteControlModelState {
    NOT_READY,
    INITIALIZING,
    TEARING_DOWN,
    READY,
    READY_AND_IN_SYNC_WITH_HD,
}
