package com.galvemex.remotecontrol;

/**
 * @brief Status of a Roger licence.
 */
public enum RogerLicenseStatus {
    NOT_INSTALLED,
    INSTALLED,
    LOCKED,
    BOOKED
}
