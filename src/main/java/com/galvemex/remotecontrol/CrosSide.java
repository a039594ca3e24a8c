package com.galvemex.remotecontrol;

/**
 * @brief Role of a device in a CROS fitting.
 */
public enum CrosSide {
    RX,
    TX
}
