/*
 * Tap sensitivity levels, LOW to HIGH in ascending ordinal order.
 */
package com.galvemex.mobileapps.application;

public enum TapSensitivity {
    LOW,
    MEDIUM,
    HIGH
}
