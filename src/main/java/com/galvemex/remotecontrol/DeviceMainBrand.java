package com.galvemex.remotecontrol;

/**
 * @brief Main brand of a device.
 */
public enum DeviceMainBrand {
    UNDEFINED,
    PHONAK,
    UNITRON,
    ADVANCED_BIONICS,
    HANSATON,
    VISTA,
    SENNHEISER,
    UNKNOWN
}
