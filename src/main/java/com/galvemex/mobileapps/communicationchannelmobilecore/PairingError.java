/*
 * Immutable value naming, by serial number, the device that failed to pair, together with the
 * reason. Its fields are final and package-visible. It defines no equals or hashCode, so two
 * errors compare by identity.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class PairingError {
    final String serialNumber;
    final PairingErrorReason reason;

    public PairingError(
        String serialNumber, PairingErrorReason reason
    ) {
        this.serialNumber = serialNumber;
        this.reason = reason;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public PairingErrorReason getReason() {
        return this.reason;
    }



    @Override
    public String toString() {
        return "PairingError" + "{" +
            "serialNumber=" + this.serialNumber +
            "," + "reason=" + this.reason +
        "}";
    }
}
