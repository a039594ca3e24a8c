/*
 * License states, from not installed through installed and locked to booked.
 */
package com.galvemex.mobileapps.application;

public enum RogerLicenseStatus {
    NOT_INSTALLED,
    INSTALLED,
    LOCKED,
    BOOKED
}
