/*
 * Wearing time error codes: none, not supported, or communication failed.
 */
package com.galvemex.mobileapps.application;

public enum OtcWearingTimeError {
    NONE,
    NOT_SUPPORTED,
    COMMUNICATION_FAILED
}
