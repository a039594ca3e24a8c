/*
 * Three outcomes a PairingResult can report for one side.
 */
package com.galvemex.mobileapps.hdpairing;

public enum PairingStatus {
    PAIRED,
    PAIRING_FAILED,
    UNAIDED
}
