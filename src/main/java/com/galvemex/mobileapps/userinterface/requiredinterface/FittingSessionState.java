/*
 * Status a fitting session can report: pending, acknowledged or applied.
 */
package com.galvemex.mobileapps.userinterface.requiredinterface;

public enum FittingSessionState {
    PENDING,
    ACKNOWLEDGED,
    APPLIED
}
