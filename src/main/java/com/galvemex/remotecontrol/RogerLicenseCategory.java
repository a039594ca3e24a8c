package com.galvemex.remotecontrol;

/**
 * @brief Category of a Roger licence.
 */
public enum RogerLicenseCategory {
    SCHOOL_02,
    ADULT_03
}
