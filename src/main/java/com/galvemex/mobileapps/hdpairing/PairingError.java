/*
 * Immutable value carrying one pairing failure reason as a PairingErrorCode; toString prints it as
 * PairingError{errorCode=...} for logs.
 */
package com.galvemex.mobileapps.hdpairing;

public final class PairingError {
    final PairingErrorCode errorCode;

    public PairingError(PairingErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public PairingErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "PairingError{"
               + "errorCode=" + errorCode
               + "}";
    }
}
