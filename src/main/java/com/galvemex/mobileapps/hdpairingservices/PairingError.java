/*
 * Error value holding a free-text message, unlike the hdpairing PairingError, which holds an error
 * code; toString embeds the message as is.
 */
package com.galvemex.mobileapps.hdpairingservices;

public final class PairingError {
    final String message;

    public PairingError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PairingError{"
               + "message=" + message
               + "}";
    }
}
