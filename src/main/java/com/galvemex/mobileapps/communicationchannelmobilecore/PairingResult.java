/*
 * Holds the error of a pairing attempt. The constructor accepts any value, null included, and
 * toString prints it as it is.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public final class PairingResult {
    final PairingError error;

    public PairingResult(
        PairingError error
    ) {
        this.error = error;
    }

    public PairingError getError() {
        return this.error;
    }



    @Override
    public String toString() {
        return "PairingResult" + "{" +
            "error=" + this.error +
        "}";
    }
}
