/*
 * Four pairing error reasons that PairingError and PairingResult carry.
 */
package com.galvemex.mobileapps.hdpairing;

public enum PairingErrorCode {
    NONE,
    CONNECTION_FAILED,
    BONDING_FAILED,
    TIMEOUT
}
