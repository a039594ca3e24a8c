/*
 * Steering override choice: none, clarity or comfort.
 */
package com.galvemex.mobileapps.application;

public enum SteeringOverride {
    NONE,
    CLARITY,
    COMFORT
}
