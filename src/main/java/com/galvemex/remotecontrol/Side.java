package com.galvemex.remotecontrol;

/**
 * @brief Side of a device.
 */
public enum Side {
    LEFT,
    RIGHT
}
